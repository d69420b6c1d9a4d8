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
 * The agent which does actual task associated to fetching of data required on
 * Device Monitor.
 */

public final class DeviceMonitorAgent extends Agent implements VMConstants, IDeviceMonitorAgent {

    /**
     * whether field is text or control
     */
    public static final int CONTROL_FIELD_INDEX = 0;

    /**
     * whether field is text or host
     */
    public static final int HOST_FIELD_INDEX = 1;

    /**
     * the empty string
     */
    public static final String NONE = "";

    /**
     * subject
     */
    private final Subject subject;

    /**
     * server Name
     */
    private final String serverName;

    /**
     * number of retries
     */
    private final static int MAX_RETRIES = 3;

    /**
     * NBSL Server delegate
     */
    private ServerDelegate serverPortal;

    /**
     * NBSL attach server session helper
     */
    private HostSessionHelper hostSessionHelper;

    /**
     * NBSL Device Manager
     */
    private DeviceManager deviceManager;

    /**
     * constructor for device monitor
     * 
     * @param subject
     *            Default subject to create sessions
     * @param serverName
     *            the server name
     */
    public DeviceMonitorAgent(Subject subject, String serverName) {
        super(subject, serverName);
        this.subject = subject;
        this.serverName = serverName;
        debugHeader_ = "DeviceMonitorAgent-> ";
    }

    /**
     * For fetching the drive info details
     * 
     * @param devHost
     *            the selected Device host
     * @param refresh
     *            refresh flag (not used)
     * @throws PortalException
     *             PortalException
     * @return DeviceMonitorInfo the query information encapsulated here
     */

    @Override
    public DeviceMonitorInfo fetchDeviceMonitorInfo(String devHost, boolean refresh) throws PortalException {
        // Passing null makes the overload below build a new DeviceMonitorInfo.
        return fetchDeviceMonitorInfo(devHost, null, refresh);
    }

    /**
     * For fetching the drive info details
     * 
     * @param devHost
     *            the selected Device host
     * @param dmInfo
     *            the DeviceMonitorInfo structure to populate the query data
     *            with
     * @param refresh
     *            refresh flag (not used)
     * @throws PortalException
     *             PortalException
     * @return DeviceMonitorInfo the query information encapsulated here
     */
    @Override
    public DeviceMonitorInfo fetchDeviceMonitorInfo(String devHost, DeviceMonitorInfo dmInfo, boolean refresh)
            throws PortalException {
        DeviceMonitorInfo deviceMonitorInfo = null;
        if (dmInfo == null) {
            deviceMonitorInfo = new DeviceMonitorInfo();
        } else {
            deviceMonitorInfo = dmInfo;
        }
        String NBSL_METHOD_NAME = "fetchDeviceMonitorInfo";
        try {
            // Drive statuses are read first, then pending requests, into the same object, and each
            // line asks for the query facet anew. A caller-supplied dmInfo is filled in place and
            // returned, not copied.
            deviceMonitorInfo = parseDriveInfo(getQueryFacet().getDeviceMonitorInfoList(), deviceMonitorInfo);
            deviceMonitorInfo = pareRequestInfo(getQueryFacet().getRBPendingRequests(), deviceMonitorInfo);
        } catch (NBSLOpException nbe) {
            debugPrint("NBSLOpException in fetchDeviceMonitorInfo :" + nbe.getMessage());
            throw new PortalException(nbe);
        } catch (COMM_FAILURE e) {
            debugPrint(NBSL_METHOD_NAME + " : COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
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
        return deviceMonitorInfo;
    }

    /**
     * Reinitialize members which maintain state.
     */
    @Override
    public void reconnect() {
        // hostSessionHelper is assigned only in getDeviceManager, so this call relies on
        // getDeviceManager having run at least once on this agent.
        deviceManager = null;
        hostSessionHelper.reset();
    }

    /**
     * The method which sends a request action command to the server
     * 
     * @param action
     *            Action to be performed
     * @param devHost
     *            Selected Device Host
     * @param requestID
     *            Request ID in focus
     * @param driveIndex
     *            Drive Index related to the request
     * @throws PortalException
     *             Portal level exception
     * @return String the parsed command output
     */
    @Override
    public String performRequestAction(String action, String devHost, int requestID, int driveIndex)
            throws PortalException {
        StringBuffer cmdline = VmoprcmdCommandBuilder.buildAssignDriveRequestCommand(action, devHost, requestID,
                driveIndex);
        ServerRequestPacket packet = sendToServer(cmdline.toString());
        if (Debug.doDebug(8))
            debugPrint(8, "performRequestAction(): RECEIVED SERVER REPLY: " + packet);
        // A missing reply is reported as status -1 with no server messages.
        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4))
                errorPrint("performRequestAction(): Null packet");
            throw new PortalException(statusCode_, "performRequestAction(): Null packet");
        }
        // On status 0 the server data lines are kept in messages_ and the parsed output is
        // returned. Otherwise messages_ holds only the server's error message, and the status
        // travels in the exception.
        statusCode_ = packet.statusCode;
        if (statusCode_ == 0) {
            messages_ = packet.dataFromServer;
            return VmoprcmdCommandParser.parsePerformRequestActionOutput(packet);
        } else {
            messages_ = new String[] { packet.errorMessage };
            throw new PortalException(statusCode_, messages_);
        }
    }

    /**
     * For performing a action on the selected Drive path
     * 
     * @param driveStatusInfo
     *            the selected drive path
     * @param action
     *            Action to be performed
     * @param preArapaho
     *            Pre Arapaho version or not
     * @throws PortalException
     *             if the server reports an error or sends no reply
     */
    @Override
    public void performDrivePathAction(DriveStatusInfo driveStatusInfo, String action, boolean preArapaho)
            throws PortalException {
        StringBuffer cmdline = VmoprcmdCommandBuilder.buildPerformDrivePathActionCommand(action,
                driveStatusInfo.getControlHostname(), driveStatusInfo.getDriveName(), driveStatusInfo.getDrivePath(),
                driveStatusInfo.getPort(), driveStatusInfo.getBus(), driveStatusInfo.getTarget(),
                driveStatusInfo.getLun(), driveStatusInfo.getNDMPHostname(), driveStatusInfo.getDriveIndex(),
                preArapaho);
        if (Debug.doDebug(8)) {
            debugPrint("performDriveAction2(): cmdline: " + cmdline);
        }
        ServerRequestPacket packet = sendToServer(cmdline.toString());
        if (Debug.doDebug(8))
            debugPrint(8, "performDriveAction(): RECEIVED SERVER REPLY: " + packet);
        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4))
                errorPrint("performDriveAction2(): Null packet");
            throw new PortalException(statusCode_, "performDrivePathAction(): Null packet");
        }
        // Same status handling as performRequestAction, except nothing is returned on success; the
        // reply lines remain only in messages_.
        statusCode_ = packet.statusCode;
        if (statusCode_ == 0) {
            messages_ = packet.dataFromServer;
        } else {
            messages_ = new String[] { packet.errorMessage };
            debugPrint("DeviceMonitorAgent - could not retrieve DeviceMonitorInfo for performDrivePathAction");
            throw new PortalException(statusCode_, messages_);
        }
    }

    /**
     * For fetching the sharing host status info
     * 
     * @param driveStatusInfo
     *            the selected drive status info
     * @return String[][] the query information encapsulated here
     */
    @Override
    public String[][] fetchSharingHostsStatus(DriveStatusInfo driveStatusInfo) {
        return VmoprcmdCommandParser.parseSharedDriveInfo(driveStatusInfo);
    }

    /**
     * private method to get QueryFacet port for further operations
     * 
     * @return DriveQueryFacet
     * @throws PortalException
     *             PortalException
     */
    private DriveQueryFacet getQueryFacet() throws PortalException {
        QueryableFacet queryFacet;
        queryFacet = null;
        debugPrint("Start  getQueryFacet ");
        try {
            queryFacet = getDeviceManager().aqueryFacet(1);
            debugPrint("End  getQueryFacet ");
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in getQueryFacet " + e.getLocalizedMessage());
            throw new PortalException(e);
        } catch (SystemException se) {
            // A CORBA SystemException on the first try is treated as a stale connection and
            // retried. An NBSLOpException above is passed on without any retry.
            debugPrint("SystemException in getQueryFacet " + se.getLocalizedMessage());
            int retries = 1;
            boolean isRetrySuccess = false;
            do {
                // Clears the cached device manager so the next getDeviceManager call asks the
                // session helper for a fresh one.
                reconnect();
                try {
                    if (getDeviceManager() != null) {
                        queryFacet = getDeviceManager().aqueryFacet(1);
                        isRetrySuccess = true;
                    }
                } catch (NBSLOpException ne) {
                    debugPrint("NBSLOpException in getQueryFacet " + ne.getLocalizedMessage());
                    throw new PortalException(ne);
                } catch (SystemException sysEx) {
                    // Only SystemExceptions thrown by aqueryFacet reach here. Failures inside
                    // getDeviceManager are already wrapped as PortalException and leave the loop
                    // at once. With MAX_RETRIES 3 the counter runs 1, 2, 3, so a first failure is
                    // followed by at most three reconnect attempts, four facet requests in all.
                    if (retries == MAX_RETRIES) {
                        debugPrint("Max retries exceeded while trying to connect to NBSL " + sysEx.getLocalizedMessage());
                        throw new PortalException(sysEx);
                    }
                }
            } while (++retries <= MAX_RETRIES && !isRetrySuccess);
        }
        return DriveQueryFacetHelper.narrow(queryFacet);
    }

    /**
     * private method to fetch the device manager.
     * 
     * @return DeviceManager
     * @exception PortalException
     *                PortalException
     */
    private DeviceManager getDeviceManager() throws PortalException {
        // The helper is re-read from the server delegate on every call, while deviceManager is
        // kept until reconnect clears it.
        hostSessionHelper = getServerPortal().getHostSessionPortal();
        if (deviceManager == null) {
            try {
                deviceManager = hostSessionHelper.getDeviceMgr();
            } catch (COMM_FAILURE e) {
                debugPrint("getDeviceManager :  COMM_FAILURE" + e.getMessage());
                throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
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

    private ServerDelegate getServerPortal() {
        // Created once per agent and then kept; reconnect does not clear it.
        if (serverPortal == null) {
            serverPortal = DelegateControl.getServerDelegate(subject, serverName);
        }
        return serverPortal;
    }

    /**
     * Populate the GUI structure from the data fetched via NBSL
     * 
     * @param driveInfos
     *            Driver information
     * @param deviceMonitorInfo
     *            DeviceMonitor Information
     * @return DeviceMonitorInfo the parsed data
     */
    private DeviceMonitorInfo parseDriveInfo(DriveInfo[] driveInfos, DeviceMonitorInfo deviceMonitorInfo) {

        // A null or empty drive list leaves deviceMonitorInfo unchanged.
        if (driveInfos != null && driveInfos.length > 0) {
            for (DriveInfo driveInfo : driveInfos) {

                DriveStatusInfo parentDriveInfo = null;
                for (PathInfo pInfo : driveInfo.devicePaths) {

                    DriveStatusInfo driveStatusInfo = new DriveStatusInfo(pInfo.deviceHost, driveInfo.driveName,
                            driveInfo.driveType, driveInfo.robotType, pInfo.devicePath, pInfo.port_, pInfo.bus,
                            pInfo.target, pInfo.lun, driveInfo.assignedHost, driveInfo.ready, driveInfo.writeEnabled,
                            pInfo.pathStatus, driveInfo.localControl, driveInfo.rvsn, driveInfo.evsn, pInfo.ndmpHost,
                            pInfo.pathIndex, driveInfo.oprComment, driveInfo.scanHost, driveInfo.robotNumber,
                            driveInfo.user, driveInfo.lastCleanTime, driveInfo.totalTime, driveInfo.mountedTime,
                            driveInfo.clusterServer, pInfo.flags, driveInfo.requestId, pInfo.driveControl,
                            driveInfo.isControlUp, driveInfo.occupyIndex);

                    // The first path of each drive becomes the parent row. Every further path of a
                    // multi-path drive becomes a child row and turns on the path table. Example: a
                    // drive with three paths yields one parent whose collection holds three
                    // entries, because the add below also runs for the parent itself.
                    if (driveInfo.devicePaths.length > 1 && parentDriveInfo != null) {
                        // further path of a multi-path drive
                        deviceMonitorInfo.setShowPathTable(true);
                    } else {
                        // first path becomes the parent entry
                        parentDriveInfo = driveStatusInfo;
                    }
                    parentDriveInfo.addToCollection(driveStatusInfo);

                }

                // One entry is added per drive, not one per path.
                deviceMonitorInfo.addDriveStatus(parentDriveInfo);
            }
        }

        return deviceMonitorInfo;
    }

    /**
     * Populate the GUI structure from the data fetched via NBSL
     * 
     * @param reqInfos
     *            Request(s) information
     * @param deviceMonitorInfo
     *            DeviceMonitor Information
     * @return DeviceMonitorInfo the parsed data
     */
    private DeviceMonitorInfo pareRequestInfo(PendingRequest[] reqInfos, DeviceMonitorInfo deviceMonitorInfo) {
        // A null or empty request list leaves deviceMonitorInfo unchanged.
        if (reqInfos != null && reqInfos.length > 0) {
            for (PendingRequest reqInfo : reqInfos) {
                deviceMonitorInfo.addRequest(new RequestInfo(reqInfo.allocationId, reqInfo.currentMediaId,
                        reqInfo.density, reqInfo.accessMode, reqInfo.pendTime, reqInfo.barcode,
                        reqInfo.volumeGroupName, reqInfo.actionCode, reqInfo.volumeDescription, reqInfo.mediaServerName));
            }
        }
        return deviceMonitorInfo;
    }
}
