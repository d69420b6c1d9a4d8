package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.ClientMgmt.ClientManager;
import Symantec.NetBackup.SL.ClientMgmt.ClientPingStatus;
import Symantec.NetBackup.SL.ClientMgmt.ClientQueryFacet;
import Symantec.NetBackup.SL.ClientMgmt.ClientQueryFacetHelper;
import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;
import Symantec.NetBackup.SL.DeviceMgmt.DriveQueryFacet;
import Symantec.NetBackup.SL.DeviceMgmt.DriveQueryFacetHelper;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.RecoveryMgmt.DBRestoreManager;
import Symantec.NetBackup.SL.RecoveryMgmt.DBRestoreQueryFacet;
import Symantec.NetBackup.SL.RecoveryMgmt.DBRestoreQueryFacetHelper;
import Symantec.NetBackup.SL.RecoveryMgmt.FileDetail;

import Veritas.NetBackup.ActionFailedException;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IHostAgent;
import vrts.nbu.admin.icache.mediadevices.builder.NbEmmCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmGlobCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmInitListsCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmPoolCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmQueryCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmdareqCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.parser.VmInitListsCommandParser;
import vrts.nbu.admin.icache.mediadevices.parser.VmPoolCommandParser;
import vrts.nbu.admin.icache.mediadevices.parser.VmdareqCommandParser;
import vrts.nbu.admin.icache.mediadevices.parser.VmoprcmdCommandParser;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.NbjConfig;
import vrts.shared.VMConstants;
import vrts.shared.admin.ApplicationConstants;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * This is the host agent class
 * 
 */
public final class HostAgent extends Agent implements IHostAgent, vrts.nbu.admin.icache.LocalizedConstants, ApplicationConstants, VMConstants {
    /**
     * Kept here as well as in the superclass because the manager getters look up the server
     * delegate with exactly this subject and server name.
     */
    private Subject subject;
    private String serverName;
    /**
     * Number of reconnect attempts made after the first SystemException when a query facet is
     * requested.
     */
    private static final int MAX_RETRIES = 3;
    /**
     * These NBSL managers are fetched lazily from the server delegate, cached for the life of the
     * agent, and dropped together by resetConnection.
     */
    private DeviceManager deviceManager;
    private DBRestoreManager _dbRestoreManager;
    private ClientManager _clientManager;

    /**
     * Constructs a new HostAgent Object for the given server.
     * 
     * @param subject the authenticated subject
     * @param serverName the server to talk to
     */
    public HostAgent(Subject subject, String serverName) {
        super(subject, serverName);
        this.subject = subject;
        this.serverName = serverName;

        debugHeader_ = "ICACHE.HostAgent-> "; // debugging
    } // end constructor

    /**
     * Get global database host using VmGlob command.
     * 
     * @param hostname hostname
     * @return GDBHost globalDatabaseHost
     */
    @Override
    public String fetchGlobalDBHost(String hostname) throws PortalException {

        Object[] objects = null;
        String globalDBHost = null;
        ServerRequestPacket srp = null;

        // Any exception while building or sending the command is wrapped with status -1.
        try {
            StringBuffer cmdline = VmGlobCommandBuilder.buildVmGlobGetGdbHostCommand(hostname);
            srp = sendToServer(cmdline.toString());
        } catch (Exception e) {
            exception_ = e;
            statusCode_ = -1;
            throw new PortalException(statusCode_, e.getLocalizedMessage());
        }

        // if HostAgent debugging is on, then print the received packet
        debugPrint("RECEIVED SERVER REPLY: " + srp);

        statusCode_ = srp.statusCode;

        // On success the host name is the first line of dataFromServer.
        if (statusCode_ == 0) {
            objects = srp.dataFromServer;

            // populate the globalDBHost to return
            globalDBHost = (String) objects[0];
        } else {
            throw new PortalException(srp.statusCode, srp.errorMessage);
        }
        return globalDBHost;
    } // end fetchGlobalDBHost method

    /**
     * Set global database host using VmGlob command.
     * 
     * @param hostname hostname
     * @param gdbhost global database host
     */
    @Override
    public ServerPacket setGlobalDBHost(GlobalInfo globalInfo, String hostname, String gdbhost) throws PortalException {
        // see if we'll want to perform debug printing -- enhances perf.
        boolean doDebug = Debug.doDebug(8);

        String h = ""; // debug header
        StringBuffer cmdline = null;
        ServerRequestPacket srp = null;
        HostInfo hostInfo = null; // to set if error occurs

        // Blank arguments return null instead of throwing, so callers must handle a null packet.
        if (SharedUtil.isBlank(hostname) || SharedUtil.isBlank(gdbhost)) {
            errorPrint("setGlobalDBHost(" + hostname + "," + gdbhost + "): ERROR - null/blank hostname or gdbhost arg");
            return null;
        } // end if arg blank

        // if debugging is on, set up a trace debug header
        if (doDebug) {
            h = "setGlobalDBHost(" + hostname + "," + gdbhost + "): ";
        } // end if debugging

        // Any failure while building or sending the command is logged here and then handled by the
        // null packet branch below.
        try {
            cmdline = VmGlobCommandBuilder.buildVmGlobSetGdbHostCommand(hostname, gdbhost);

            // if debug is on, then print the command
            if (doDebug) {
                debugPrint(h + "cmd = " + cmdline);
            } // end if debugging

            srp = sendToServer(cmdline.toString());
        } catch (Exception e) {
            exception_ = e;
            statusCode_ = -1;
            e.printStackTrace(Debug.out);
        }

        // The GlobalInfo obj may be null; when given, its HostInfo is updated.
        if (globalInfo != null) {
            hostInfo = globalInfo.getHostInfo(hostname);
        }

        if (srp == null) {
            statusCode_ = -1;
            // The HostInfo from globalInfo is marked incomplete only on a null reply. A non-zero
            // status throws without touching it.
            if (hostInfo != null)
                hostInfo.setInfoComplete(false);
            errorPrint("setGlobalDBHost(" + hostname + "," + gdbhost + "): ERROR - null packet");
            throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        } else {
            // if HostAgent debugging is on, then print the received packet
            if (doDebug) {
                debugPrint(h + "RECEIVED SERVER REPLY: " + srp);
            } // end if debugging

            // set the status code using the get status code
            statusCode_ = srp.statusCode;

            if (statusCode_ == 0) {
                messages_ = srp.dataFromServer;

                if (hostInfo != null) {
                    // The value stored is the gdbhost argument, not anything read from the reply.
                    hostInfo.setGlobalDatabaseHost(gdbhost);
                }

                ServerPacket packet = new ServerPacket(statusCode_, exception_, messages_, null);

                if (doDebug) {
                    debugPrint(h + "packet: " + packet);
                }

                return packet;
            } else {
                messages_ = new String[1];
                messages_[0] = srp.errorMessage;
                throw new PortalException(srp.statusCode, srp.errorMessage);
            }

        }
    } // end setGlobalDBhost method

    /**
     * This method executes and parses the EMM server device host command. It also performs the vmpool commands and parses the output.
     * 
     */
    @Override
    public MediaManagerInfo fetchMediaManagerInfo(String mediaManagerHost) throws PortalException {

        MediaManagerInfo mediaManagerInfo = null;
        int returnDataType = 7;

        StringBuffer cmdline = VmInitListsCommandBuilder.buildEMMServerDevHostCommand(mediaManagerHost, null, returnDataType, null);
        ServerRequestPacket emmDevHostPacket = sendToServer(cmdline.toString());
        debugPrint("RECEIVED SERVER REPLY: " + emmDevHostPacket);

        if (emmDevHostPacket == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4))
                errorPrint("getMediaManagerInfo(): Null packet");
            throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        } else {
            if (emmDevHostPacket.statusCode != 0) {
                statusCode_ = emmDevHostPacket.statusCode;
                messages_ = new String[1];
                messages_[0] = (SharedUtil.isBlank(emmDevHostPacket.errorMessage)) ? vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT
                        : emmDevHostPacket.errorMessage;
                throw new PortalException(statusCode_, messages_);
            }

        }

        // The device host command has already run and succeeded when this check is reached. A
        // blank host still returns null here rather than throwing.
        if (SharedUtil.isBlank(mediaManagerHost)) {
            mediaManagerInfo = null;
        } else if (emmDevHostPacket == null) {
            mediaManagerInfo = null;
        } else {
            // The scratch and catalog backup replies are passed to the parser as received, without
            // null or status checks.
            StringBuffer cmdline1 = VmPoolCommandBuilder.buildVMPoolListScratchCommand(mediaManagerHost);
            ServerRequestPacket scratchCmdPacket = sendToServer(cmdline1.toString());

            StringBuffer cmdline2 = VmPoolCommandBuilder.buildVMPoolListCatalogBackupCommand(mediaManagerHost);
            ServerRequestPacket catalogBackupCmdPacket = sendToServer(cmdline2.toString());

            mediaManagerInfo = parseMediaManagerOutout(mediaManagerHost, emmDevHostPacket, scratchCmdPacket, catalogBackupCmdPacket);
        }
        return mediaManagerInfo;

    }

    /**
     * This method parses the output of the EMM server device host command and the vmpool commands and builds the MediaManagerInfo with its pools and groups.
     * 
     */
    private MediaManagerInfo parseMediaManagerOutout(String mediaManagerHost, ServerRequestPacket emmDevHostPacket, ServerRequestPacket scratchCmdPacket,
            ServerRequestPacket catalogBackupCmdPacket) {

        MediaManagerInfo mediaManagerInfo = null;
        VolumePoolInfo[] pools = null;
        VolumeGroupInfo[] groups = null;

        // pools and groups are still null at this point. They are read back from the parsed result
        // on the next lines.
        mediaManagerInfo = VmInitListsCommandParser.parseEMMServerDevHostOutput(pools, groups, emmDevHostPacket);

        /* get the media manager pools and groups objects from the info object */
        pools = mediaManagerInfo.getVolumePools();
        groups = mediaManagerInfo.getVolumeGroups();

        // Parse the scratch pool command output
        // and set in the VolumePoolInfo objects.
        VmPoolCommandParser.parseScratchCommandOutput(pools, scratchCmdPacket);

        // Parse the catalog backup pool command output
        // and set in the VolumePoolInfo objects.
        VmPoolCommandParser.parseCatalogBackupCommandOutput(pools, catalogBackupCmdPacket);

        // A new MediaManagerInfo is built from the pools and groups updated by the two vmpool
        // parsers. Its status is then forced to 0 whatever the first packet's status field held.
        mediaManagerInfo = new MediaManagerInfo(mediaManagerHost, pools, groups, emmDevHostPacket.statusCode);
        mediaManagerInfo.setStatus(0);

        return mediaManagerInfo;
    } // end parseMediaManagerOutout method

    /**
     * Executes the vmglob set command and returns true if it succeeded.
     */
    @Override
    public boolean updateGlobalDBHost(String hostname, String globalDatabaseHost) {
        // Returns false on a null reply or a non-zero status. messages_ is overwritten with the
        // reply's error text even when the command succeeds.
        boolean syncGlobalDB = false;

        StringBuffer cmdline = VmGlobCommandBuilder.buildVmGlobSetGdbHostCommand(hostname, globalDatabaseHost);
        ServerRequestPacket packet = sendToServer(cmdline.toString());

        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("addOrDeleteGlobalHostInfo(): Null packet");
            }
        } else {
            statusCode_ = packet.statusCode;
            messages_ = new String[1];
            messages_[0] = packet.errorMessage;

            if (statusCode_ == 0)
                syncGlobalDB = true;

        }
        return syncGlobalDB;
    }// end updateGlobalDBHost method

    /**
     * This method performs an autoconfig sync on the device host. It returns true on success; on failure the status code and messages are set.
     * 
     * @param hostInfo hostInfo
     * @param deviceHost deviceHost
     */
    @Override
    public boolean performAutoconfigSync(HostInfo hostInfo, String deviceHost) {
        // Run the autoconfig sync command on the device host
        StringBuffer cmdline = VmoprcmdCommandBuilder.buildAutoconfigSyncCommand(deviceHost, isPC());

        ServerRequestPacket packet = sendToServer(cmdline.toString());
        debugPrint("RECEIVED SERVER REPLY: " + packet);

        // If we get a null packet as a reply, set the status code
        // and print
        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("synchronizeGlobalDatabase(): Null packet");
            }
        } else {
            // On status 5 a second, device-sync-specific message follows the command's own
            // message. A blank error text is replaced by the default message.
            if (packet.statusCode != 0) {
                statusCode_ = packet.statusCode;
                String msg = (SharedUtil.isBlank(packet.errorMessage)) ? vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT : packet.errorMessage;
                if (statusCode_ == 5) {
                    messages_ = new String[2];
                    messages_[0] = msg;
                    messages_[1] = vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEV_SYNC_FAILED;
                } else {
                    messages_ = new String[1];
                    messages_[0] = msg;
                }
                return false;
            } // end if error
        } // end if null packet
        return true;

    } // end performAutoconfigSync

    /**
     * Sets the HostInfo attributes from the given server output and returns the resulting status and messages.
     * 
     * @param hostname hostname
     * @param dataFromServer the server output lines
     */
    @Override
    public ServerPacket setHostInfoDevices(String hostname, String[] dataFromServer, HostInfo hostInfo, GlobalInfo globalInfo, boolean sync) {
        Vector syncMessageVector = new Vector(10);
        int returnStatus = -1;

        // When hostInfo is null it is looked up from globalInfo, so globalInfo must then be
        // non-null. globalInfo is read again for the sync check below.
        if (hostInfo == null) {
            hostInfo = globalInfo.getHostInfo(hostname);
        }

        // Reset before parsing; a DEVVOLGROUP line sets it again.
        hostInfo.setVolumeDatabaseHost(false);

        // Parse the server output lines
        for (int i = 0; i < dataFromServer.length; i++) {
            String line = dataFromServer[i];

            if (line != null) {
                line = line.trim();

                // Tokenize the line for easier processing
                String[] tokens;
                int hostType;

                tokens = AbstractCommandParser.getTokenize(line);

                // Set the applicable hostInfo attributes
                if (line.startsWith("HOSTTYPE")) {
                    // A HOSTTYPE line must carry a numeric second token. Otherwise the conversion
                    // throws and the rest of the output is not parsed.
                    Integer hostTypeInteger = new Integer(tokens[1]);
                    hostType = hostTypeInteger.intValue();
                    hostInfo.setHostType(hostType);
                } else if (line.startsWith("MMRELVERSION")) {
                    String mmReleaseVersion = null;

                    // The version text and the version number are both optional. A missing token
                    // clears the stored value, so no value from an earlier call survives.
                    if (tokens.length > 1) {
                        mmReleaseVersion = tokens[1];
                    } else {
                        mmReleaseVersion = null;
                    }
                    hostInfo.setMMReleaseVersion(mmReleaseVersion);
                    if (tokens.length > 2) {
                        hostInfo.setMMReleaseVersionNumber(tokens[2]);
                    } else {
                        hostInfo.setMMReleaseVersionNumber(null);
                    }
                } else if (line.startsWith("DEVVOLGROUP")) {
                    hostInfo.setVolumeDatabaseHost(true);
                } else if (line.startsWith("DEVICEHOST")) {

                    // The status is taken only when the line has exactly four tokens. Otherwise
                    // the status already in hostInfo is kept and used below.
                    if (tokens.length == 4) {
                        Integer status = new Integer(tokens[3]);
                        hostInfo.setStatus(status);
                    }

                } else if (line.startsWith("SAVDBHOST")) {
                    // SAVDBHOST is read without a length check, so the line must have a second
                    // token.
                    hostInfo.setVolDBHost(tokens[1]);
                } else if (line.startsWith("GDBHOST")) {
                    if (tokens.length > 1) {
                        hostInfo.setGlobalDatabaseHost(tokens[1]);
                    }
                }
            }
        } // end for

        // From here on the outcome depends on the status parsed above. The two version checks that
        // follow may replace both this status and the message.
        returnStatus = hostInfo.getStatus();

        // Make sure we set the info complete attribute in here when
        // evaluating the HostInfo status attribute.
        if (returnStatus != 0) {
            String host = hostname;

            if (SharedUtil.isBlank(hostname)) {
                host = hostInfo.getHostname();
            }

            messages_ = new String[1];
            messages_[0] = HostUtil.localizeStatusErrorMsg(hostInfo.getStatus(), host);

            // Status 7 is the one non-zero status that still marks the info complete. Every other
            // non-zero status leaves the complete flag unchanged.
            if (returnStatus == 7) {
                // Important - if the host is up, but there is no
                // devices configured, we treat this as success.
                hostInfo.setInfoComplete(true);
            }
        } else {
            // Host is up; set info completed flag to true.
            hostInfo.setInfoComplete(true);
        }

        // Check if the release is recent enough and if
        // the global NetBackup database host is not the same. If not, then
        // set a message about it.
        if (sync && (returnStatus != 70)) {
            // The version number is compared as an integer. The mismatch warning applies only when
            // sync is requested and the host reports 450000 or more.
            if (hostInfo.getMMReleaseVersionNumber() >= 450000) {
                if (!HostnameValidator.isSameHost(hostInfo.getGlobalDatabaseHost(), globalInfo.getGlobalDatabaseHost())) {
                    returnStatus = 153;
                    messages_ = new String[1];
                    messages_[0] = SharedUtil.format(vrts.nbu.admin.icache.LocalizedConstants.FMT_Warning_Global_Database_Mismatch, hostInfo.getHostname());
                }
            }
        }

        // Check if the release is older than the one checked above.
        // If so, then set a message about it.
        if (returnStatus != 70 && hostInfo.getMMReleaseVersionNumber() < 450000
                && hostInfo.getMMReleaseVersionNumber() > 0) {
            returnStatus = 146;
            messages_ = new String[1];
            messages_[0] = SharedUtil.format(vrts.nbu.admin.icache.LocalizedConstants.FMT_The_version_of_CyviRa, hostInfo.getHostname());
        }

        // syncMessages stays null unless the vector holds entries. An empty array is never passed.
        String[] syncMessages = null;
        if (syncMessageVector.size() > 0) {
            syncMessages = new String[syncMessageVector.size()];
            syncMessageVector.copyInto(syncMessages);
        }

        // The returned status may differ from hostInfo.getStatus() because of the version checks
        // above.
        ServerPacket serverPacket = new ServerPacket(returnStatus, exception_, messages_, syncMessages);

        return serverPacket;
    } // end setHostInfoDevices method

    /**
     * This method retrieves the D.A. host of a multihosted drive by parsing the data that was retrieved in the java list command.
     * 
     * @param drive the drive whose D.A. host is wanted
     * @return String - the Device Allocation host name, or null if it couldn't be retrieved.
     */
    @Override
    public String getDAHost(DriveStatusInfo drive, boolean refresh) throws PortalException {
        // Only multihosted drives have a D.A. host. Null is returned for a null drive, a drive
        // that is not multihosted, a blank control host or empty output. A null reply or a
        // non-zero status throws instead.
        if (drive == null) {
            return null;
        }
        if (drive.isMultihosted()) {
            String header = "getDAHost(" + drive.getDisplayName() + "): ";
            // device host should be set from DriveStatusInfo obj
            String device_host = drive.getControlHostname();

            // Error if device host is unknown
            if (SharedUtil.isBlank(device_host)) {
                if (Debug.doDebug(8)) {
                    debugPrint(header + "ERROR - Drive obj has null/blank device hostname");
                }
                return null;
            } // end if

            // fetch the command string
            StringBuffer cmdline = VmInitListsCommandBuilder.buildJavaListDevHostCommand(device_host);

            // execute the command here
            String dahost = null;
            ServerRequestPacket packet = sendToServer(cmdline.toString());

            // If we get a null packet as a reply, set the status code
            // and print
            if (packet == null) {
                statusCode_ = -1;
                if (Debug.doDebug(4)) {
                    errorPrint("getDAHost(): Null packet");
                }
                throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
            }

            if (packet.statusCode != 0) {
                if (Debug.doDebug(8)) {
                    debugPrint("PACKET STATUS CODE INDICATED FAILURE");
                    debugPrint(header + "WARNING - unable to retrieve mhdrive's D.A. host");
                }
                throw new PortalException(packet.statusCode, packet.errorMessage);
            } else {
                String[] output = packet.dataFromServer;
                if (output == null || output.length < 1) {
                    if (Debug.doDebug(8)) {
                        debugPrint(header + "WARNING - empty packet data; " + "unable to retrieve mhdrive's D.A. host");
                    }
                    return null;
                } else {
                    // set the da host with the line that was found first
                    dahost = VmInitListsCommandParser.parseJavaListDevHostCommandOutput(getSubject(), getServerName(), drive, device_host, dahost, output);
                } // end if output token or not
                return dahost;
            } // end if statusCode
        } // end if mhdrive
        else {
            return null;
        } // end if no D.A. attribute
    } // end getDAHost method

    /**
     * This method fetches the global info from the NBSL drive query facet and sets the master server name in the GlobalInfo object.
     * 
     * @param mediaServer mediaServer
     * @param globalInfo
     * @return GlobalInfo
     * @exception PortalException
     */
    @Override
    public GlobalInfo getGlobalInfo(String mediaServer, GlobalInfo globalInfo) throws PortalException {
        final String NBSL_METHOD_NAME = "getGlobalInfo";
        try {
            // getQueryFacet may reconnect and retry before this call runs. Its own PortalException
            // passes through unchanged, since it is not among the caught types.
            VmoprcmdCommandParser.parseGlobalInfo(globalInfo, getQueryFacet().getGlobalInfo());

            globalInfo.setMasterServerName(getMasterServerName());

            return globalInfo;

        } catch (NBSLOpException nbe) {
            debugPrint("NBSLOpException in getGlobalInfo :" + nbe.getMessage());
            throw new PortalException(nbe);
        } // NBSLOpException
        catch (org.omg.CORBA.COMM_FAILURE e) {
            debugPrint(NBSL_METHOD_NAME + " : COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, vrts.nbu.admin.icache.LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (org.omg.CORBA.NO_PERMISSION e) {
            debugPrint(NBSL_METHOD_NAME + " :  NO_PERMISSION" + e.getMessage());

            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(NBSL_METHOD_NAME, e);
            accessException.appendStatus(188);
            throw accessException;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint(NBSL_METHOD_NAME + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
            throw timeoutException;
        } catch (org.omg.CORBA.SystemException se) {
            // A generic SystemException calls reconnect before wrapping. The other CORBA cases
            // rethrow without it.
            reconnect();
            debugPrint(NBSL_METHOD_NAME + ": SE " + se.getMessage());

            throw new PortalException(se);
        }

    }

    /**
     * This method executes the vmquery add or delete command for a host.
     * 
     * @param mmHost the name of the mm host
     * @param hostInfo the host info passed to the command
     * @param action the action to perform
     */
    @Override
    public ServerPacket addOrDeleteHostInfo(String mmHost, String hostInfo, String action) {

        // Never throws. Success or failure is reported only through the status of the returned
        // packet.
        StringBuffer cmdline = VmQueryCommandBuilder.buildVmQueryAddDeleteCommand(mmHost, hostInfo, action);
        ServerRequestPacket packet = sendToServer(cmdline.toString());

        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("addOrDeleteHostInfo(): Null packet");
            }
        } else {
            statusCode_ = packet.statusCode;
            messages_ = new String[1];
            messages_[0] = packet.errorMessage;
        }
        ServerPacket serverPacket = new ServerPacket(statusCode_, exception_, messages_, null);

        return serverPacket;
    } // end addOrDeleteHostInfo method

    /**
     * This method deletes the NDMP host information for the specified host name.
     * 
     * @param ndmpHostName the name of the NDMP host
     */
    @Override
    public void deleteNDMPHost(String ndmpHostName) throws PortalException {

        ServerRequestPacket packet = null;

        // start building the command here
        StringBuffer cmdline = NbEmmCommandBuilder.buildDeleteNDMPHostCommand(ndmpHostName, getNbAdminCmdPath());
        packet = sendToServer(cmdline.toString());

        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("addOrDeleteHostInfo(): Null packet");
            }
            throw new PortalException(statusCode_, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        } // end if null packet

        // The thrown status is always 1, whatever status the server returned. Only the error text
        // is passed on.
        if (packet.statusCode != 0) {
            debugPrint("DeviceDelegate - could not create/change drive");

            throw new PortalException(1, packet.errorMessage);
        } // end if error
    } // end deleteNDMPHost

    /**
     * This method executes the EMM server device host command and if it fails it throws a portal exception.
     * 
     * @param deviceHostname the name of the device host
     */
    @Override
    public ServerRequestPacket executeEMMServerDevHostCommand(String deviceHostname, HostInfo hostInfo, int returnDataType) throws PortalException {
        // The command is built against this agent's server and the given device host. Its reply is
        // returned only when the status is 0.
        StringBuffer cmdline = VmInitListsCommandBuilder.buildEMMServerDevHostCommand(serverName_, deviceHostname, returnDataType, hostInfo);
        ServerRequestPacket packet = sendToServer(cmdline.toString());
        debugPrint("RECEIVED SERVER REPLY: " + packet);

        if (packet == null) {
            statusCode_ = -1;

            if (Debug.doDebug(4))
                errorPrint("getMediaManagerInfo(): Null packet");

            throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        } else {
            if (packet.statusCode != 0) {
                statusCode_ = packet.statusCode;
                messages_ = new String[1];
                // A blank error text is replaced by the default message, so the exception always
                // carries text.
                messages_[0] = (SharedUtil.isBlank(packet.errorMessage)) ? vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT : packet.errorMessage;
                throw new PortalException(statusCode_, messages_);
            }
        }

        return packet;
    }

    /**
     * This method executes the vmglob delete command and if it fails it throws a portal exception.
     * 
     * @param devHost the name of the device host
     */
    @Override
    public void executeVmGlobDeleteDevHostCmd(String devHost) throws PortalException {

        StringBuffer cmdline = VmGlobCommandBuilder.buildVmGlobDeleteDevHostCmd(devHost, serverName_);
        ServerRequestPacket packet = sendToServer(cmdline.toString());

        if (packet == null) {
            if (Debug.doDebug(4)) {
                errorPrint("addOrDeleteGlobalHostInfo(): Null packet");
            }
            throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        } else if (packet.statusCode != 0) {
            throw new PortalException(packet.statusCode, packet.errorMessage);
        }

    }

    /**
     * This method executes the nbemmcmd delete host command and if it fails it throws a portal exception.
     * 
     * @param devHost the name of the device host
     */
    @Override
    public void executeDeleteHostCommand(String devHost) throws PortalException {
        StringBuffer cmdline = NbEmmCommandBuilder.buildDeleteHostCommand(devHost);
        ServerRequestPacket packet = sendToServer(cmdline.toString());

        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("addOrDeleteHostInfo(): Null packet");
            }
            throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        }
        if (packet.statusCode != 0) {
            // The message array gets one extra slot and is filled from server line 1 onward. Slot
            // 0 and the last slot are left null.
            messages_ = new String[packet.dataFromServer.length + 1];
            for (int i = 1; i < packet.dataFromServer.length; i++)
                messages_[i] = new String(packet.dataFromServer[i]);
            throw new PortalException(packet.statusCode, messages_);
        }
    }

    /**
     * This method gets the Device Allocation host information.
     * 
     * @param dahost the Device Allocation host
     */
    @Override
    public Hashtable getDAHostInfo(String dahost, boolean refresh) throws PortalException {
        Hashtable hashtable = null;
        StringBuffer cmdline = VmdareqCommandBuilder.buildDeviceAllocationHostInfoCommand(dahost);
        ServerRequestPacket packet = sendToServer(cmdline.toString());

        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("getDAHostInfo(): Null packet");
            }
            throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        } else if (packet.statusCode != 0) {
            statusCode_ = packet.statusCode;
            messages_ = new String[1];
            messages_[0] = packet.errorMessage;
            throw new PortalException(statusCode_, messages_);
        } else {
            // Parsed only on status 0. The parser receives the whole packet, not just its data
            // lines.
            hashtable = VmdareqCommandParser.parseDeviceAllocationHostOutput(dahost, packet);
        }
        return hashtable;
    }

    /**
     * This method gets the list of device allocation devices.
     * 
     * @param dahost the Device Allocation host
     */
    @Override
    public Vector getDADriveInfo(String dahost, Hashtable hashDAHostInfo) throws PortalException {
        StringBuffer cmdline = VmdareqCommandBuilder.buildVmDaReqJavaCommand(dahost);
        String[] output = null;
        ServerRequestPacket packet1 = sendToServer(cmdline.toString());

        if (packet1 == null)
        {
            statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("getDADriveInfo(): Null packet");
            }
            throw new PortalException(statusCode_, ERRORMSG_DEFAULT);
        } // end if null packet
        else
        // non-null packet returned
        {
            // see what the exit status for the command that was run	
            if (packet1.statusCode != 0) {
                statusCode_ = packet1.statusCode;
                messages_ = new String[1];
                messages_[0] = packet1.errorMessage;

                String cmdErrMsg = packet1.errorMessage;
                // The formatted message takes two arguments, the D.A. host and the command's error
                // text. Blank error text falls back to the default message.
                if (SharedUtil.isBlank(cmdErrMsg))
                    cmdErrMsg = ERRORMSG_DEFAULT;

                String[] args = new String[] { dahost, cmdErrMsg };
                String errMsg = SharedUtil.format(vrts.nbu.admin.common.LocalizedConstants.ERRORMSG_UNABLE_RETRIEVE_DA_DRIVE_DATA, args);
                throw new PortalException(packet1.statusCode, errMsg);
            } else // got some data back
            {
                output = packet1.dataFromServer;
                if (output == null || output.length < 1) {
                    debugPrint("loadData(): no DA_DRIVE_INFO data for host " + dahost);
                } // end if output null/non-null
            } // end if var output null/non-null
        } // end if null packet/ non-null packet
        // On success with empty output, output may still be null or empty when handed to the
        // parser.
        return VmdareqCommandParser.parseVmDaReqJavaOutput(dahost, hashDAHostInfo, output);
    }

    private DriveQueryFacet getQueryFacet() throws PortalException {
        QueryableFacet queryFacet = null;

        debugPrint("Start  getQueryFacet ");
        try {
            queryFacet = getDeviceManager().aqueryFacet(1);
            debugPrint("End  getQueryFacet ");
        } catch (org.omg.CORBA.SystemException se) {

            // The first SystemException starts a reconnect loop. With retries at 1, 2 and 3 there
            // are three further attempts after the initial failure, so aqueryFacet is called at
            // most four times. The third failed retry throws. NO_PERMISSION and TIMEOUT extend
            // SystemException and are not caught separately here, so they also go through this
            // loop.
            debugPrint("SystemException in getQueryFacet " + se.getLocalizedMessage());
            int retries = 1;
            boolean isRetrySuccess = false;
            do {
                // Clearing all cached managers makes getDeviceManager fetch a fresh DeviceManager
                // from the server delegate on the next pass.
                resetConnection();
                try {
                    // A PortalException from getDeviceManager is not caught inside the loop, so it
                    // ends the retries at once. If getDeviceManager returns null on every pass,
                    // the loop ends with queryFacet still null.
                    if (getDeviceManager() != null) {
                        queryFacet = getDeviceManager().aqueryFacet(1);
                        isRetrySuccess = true;
                    }
                } catch (NBSLOpException ne) {
                    debugPrint("NBSLOpException in getQueryFacet " + ne.getLocalizedMessage());
                    throw new PortalException(ne);
                } catch (org.omg.CORBA.SystemException sysEx) {
                    // If it crossed maximum number of retry, throw an exception
                    if (retries == MAX_RETRIES)
                    {
                        debugPrint("Max retries exceeded while trying to connect to NBSL " + sysEx.getLocalizedMessage());
						throw new PortalException(sysEx);
                    }
                } 
            } while ((++retries <= MAX_RETRIES) && !isRetrySuccess);
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in getQueryFacet " + e.getLocalizedMessage());
            throw new PortalException(e);

        }

        return DriveQueryFacetHelper.narrow(queryFacet);
    }

    /*
     * This method retireves and returns an instance of device manager.
     */

    private DeviceManager getDeviceManager() throws PortalException {
        // If there is no device manager get a new one
        if (deviceManager == null) {
            try {
                deviceManager = DelegateControl.getServerDelegate(subject, serverName).getHostSessionPortal().getDeviceMgr();

            }
            catch (org.omg.CORBA.COMM_FAILURE e) {
                debugPrint("getDeviceManager :  COMM_FAILURE" + e.getMessage());
                throw new PortalException(195, vrts.nbu.admin.icache.LocalizedConstants.ERRMSG_COMM_ERROR);
            } catch (org.omg.CORBA.NO_PERMISSION e) {
                debugPrint("getDeviceManager :  NO_PERMISSION" + e.getMessage());

                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
                accessException.appendStatus(188);
                throw accessException;
            } catch (org.omg.CORBA.TIMEOUT e) {
                debugPrint("getDeviceManager :  TIMEOUT" + e.getMessage());
                NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                timeoutException.appendStatus(195);
                throw timeoutException;
            } catch (org.omg.CORBA.SystemException se) {
                resetConnection();
                debugPrint("getDeviceManager : SE " + se.getMessage());

                throw new PortalException(se);
            }
        }
        return deviceManager;
    }

    /**
     * Clears all three cached NBSL managers together, so a failure on one channel forces every
     * manager to be fetched again on its next use.
     */
    private synchronized void resetConnection() {
        _dbRestoreManager = null;
        _clientManager = null;
        deviceManager = null;
    }

    /**
     * Synchronized with resetConnection, so a reset cannot interleave with this lazy fetch.
     */
    private synchronized DBRestoreManager getDBRestoreManager() throws PortalException {
        debugPrint("Start of Method getDBRestoreManager ");
        if (_dbRestoreManager == null) {
            try {
				_dbRestoreManager = DelegateControl.getServerDelegate(subject, serverName).getHostSessionPortal().getDBRestoreManager();
			} catch (NO_PERMISSION e) {
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
                throw accessException;
            } catch (TIMEOUT e) {
				NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
				debugPrint("NBSLTimeoutException in getDBRestoreManager " + e.getLocalizedMessage());
				throw timeoutException;
            } catch (SystemException e) {
				// Any other CORBA failure clears every cached manager before wrapping, so the next
				// call starts a fresh session.
				resetConnection();
				debugPrint("SystemException in getDBRestoreManager " + e.getLocalizedMessage());
				throw new PortalException(e);
            } catch (ActionFailedException e) {
                debugPrint("ActionFailedException in getDBRestoreManager " + e.getLocalizedMessage());
                throw new PortalException(e);
            }  
        }
        return _dbRestoreManager;

    }

    private DBRestoreQueryFacet getDBRestoreQueryFacet() throws ActionFailedException, PortalException {
        QueryableFacet queryFacet = null;
        debugPrint("Start  getDBRestoreQueryFacet ");
		try {
            queryFacet = getDBRestoreManager().aqueryFacet(1);
			debugPrint("End  getDBRestoreQueryFacet ");
        } catch (NO_PERMISSION e) {
            debugPrint("NO_PERMISSION exception in getDBRestoreQueryFacet " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
        } catch (TIMEOUT e) {
            debugPrint("TIMEOUT exception in getDBRestoreQueryFacet " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in getDBRestoreQueryFacet " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (org.omg.CORBA.SystemException excp) {
            // Same retry scheme as getQueryFacet: three attempts after the first failure, each
            // preceded by a full reset. Here NO_PERMISSION and TIMEOUT are caught above, so they
            // never reach this loop.
            debugPrint("SystemException in getDBRestoreQueryFacet " + excp.getLocalizedMessage());
            int retries = 1;
			boolean isRetrySuccess = false;
            int max_retries = 3;
            do {
				resetConnection();
				try {
					debugPrint("Due to exception we are trying to create a  new session : count " + retries);
					// getDBRestoreManager may throw PortalException, which is not caught in this
					// loop and so stops the retries immediately.
					queryFacet = getDBRestoreManager().aqueryFacet(1);
					isRetrySuccess = true;
				}
				catch (NO_PERMISSION e) {
				    debugPrint("NO_PERMISSION exception in getDBRestoreQueryFacet " + e.getLocalizedMessage());
					NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
					throw accessException;
				} catch (TIMEOUT e) {
				    debugPrint("TIMEOUT exception in getDBRestoreQueryFacet " + e.getLocalizedMessage());
					NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
					throw timeoutException;
				} catch (NBSLOpException e) {
				    debugPrint("NBSLOpException in getDBRestoreQueryFacet " + e.getLocalizedMessage());
					throw new PortalException(e);
				} catch (org.omg.CORBA.SystemException sexcp) {
                    // If it crossed maximum number of retry, throw an exception
                    if (retries == max_retries)
                    {
                        debugPrint("SystemException in getDBRestoreQueryFacet " + sexcp.getLocalizedMessage());
						throw new PortalException(sexcp);
                    }
                }
            } while ((++retries <= max_retries) && !isRetrySuccess);
        }
        return DBRestoreQueryFacetHelper.narrow(queryFacet);

    }

    /**
     * @param hostName Host to get list from
     * @param pathName Path to get list from
     * @return An array of FileDetail
     */
    @Override
    public FileDetail[] getAllFilesInfoInDir(String hostName, String pathName) throws PortalException {
        FileDetail[] fileDetails = null;

		try {
			// DEBUG LINE
            System.out.println("getAllFilesInfoInDir host: " + hostName + ", path: " + pathName);
            DBRestoreQueryFacet dbQueryFacet = getDBRestoreQueryFacet();
			// The longer CORBA timeout applies to this facet reference only, and the result is
			// narrowed back before use.
			dbQueryFacet = DBRestoreQueryFacetHelper.narrow(HostSessionHelper.setTimeoutPolicyOverRide(dbQueryFacet, NbjConfig.getCORBALongTimeout()));
			// A SystemException raised by the listing itself is wrapped without resetting the
			// cached managers. Only failures while obtaining the facet trigger the reset and
			// retry.
			fileDetails = dbQueryFacet.getAllFilesInfoInDir(hostName, pathName);
			return fileDetails;
        } catch (NO_PERMISSION e) {
            debugPrint("NO_PERMISSION exception in getAllFilesInfoInDir " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
        } catch (TIMEOUT e) {
            debugPrint("TIMEOUT exception in getAllFilesInfoInDir " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in getAllFilesInfoInDir " + e.getLocalizedMessage());
			throw new PortalException(e);
        } catch (ActionFailedException e) {
            debugPrint("ActionFailedException in getAllFilesInfoInDir " + e.getLocalizedMessage());
			throw new PortalException(e);
        }   catch (org.omg.CORBA.SystemException sysExp) {
            debugPrint("SystemException in getAllFilesInfoInDir " + sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
    }


    /**
     * @param hostName Client to ping
     */
    @Override
    public boolean isClientPingable(String hostName) throws PortalException {

        try {
            // DEBUG LINE
            System.out.println("isClientPingable host: " + hostName);
            ClientPingStatus clientPingStatus = getClientQueryFacet().isClientPingable(hostName);
            // Ping status 1 and 2 throw with that status and a message naming the host. Any other
            // non-zero value throws with status 0 and a null message.
            if (clientPingStatus.value() != 0)
            {
                String message = null;
                int statusCode = 0;
                if (clientPingStatus.value() == 2) {
                    message = SharedUtil.format(vrts.nbu.admin.icache.LocalizedConstants.ERR_ClientPingStatus_UNABLE_TO_PING, hostName);
                    statusCode = 2;
                }
                else if (clientPingStatus.value() == 1) {
                    message = SharedUtil.format(vrts.nbu.admin.icache.LocalizedConstants.ERR_ClientPingStatus_UNABLE_TO_RESOLVE, hostName);
                    statusCode = 1;
                }
                throw new PortalException(statusCode, message);
            }
            return true;
        } catch (NO_PERMISSION e) {
            debugPrint("NO_PERMISSION exception in isClientPingable " + e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
            throw accessException;
        } catch (TIMEOUT e) {
            debugPrint("TIMEOUT exception in isClientPingable " + e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in isClientPingable " + e.getLocalizedMessage());
            throw new PortalException(e);
        } catch (ActionFailedException e) {
            debugPrint("ActionFailedException in isClientPingable " + e.getLocalizedMessage());
            throw new PortalException(e);
        }       catch (org.omg.CORBA.SystemException sysExp) {
            debugPrint("SystemException in isClientPingable " + sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
    }


    /**
     * Synchronized with resetConnection. A SystemException clears all cached managers before it is
     * wrapped.
     */
    private synchronized ClientManager getClientManager() throws PortalException {
        debugPrint("Start of Method getClientManager ");
        if (_clientManager == null) {
            try {
                _clientManager = DelegateControl.getServerDelegate(subject, serverName).getHostSessionPortal().getClientManager();
            } catch (NO_PERMISSION e) {
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
                throw accessException;
            } catch (TIMEOUT e) {
                NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                debugPrint("NBSLTimeoutException in getClientManager " + e.getLocalizedMessage());
                throw timeoutException;
            } catch (SystemException e) {
                resetConnection();
                debugPrint("SystemException in getClientManager " + e.getLocalizedMessage());
                throw new PortalException(e);
            } catch (ActionFailedException e) {
                debugPrint("ActionFailedException in getClientManager " + e.getLocalizedMessage());
                throw new PortalException(e);
            }
        }
        return _clientManager;
    }

    private ClientQueryFacet getClientQueryFacet() throws ActionFailedException, PortalException {
        QueryableFacet queryFacet = null;
        debugPrint("Start  getClientQueryFacet ");
        try {
            queryFacet = getClientManager().aqueryFacet();
            debugPrint("End  getClientQueryFacet ");
        } catch (NO_PERMISSION e) {
            debugPrint("NO_PERMISSION exception in getClientQueryFacet " + e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
            throw accessException;
        } catch (TIMEOUT e) {
            debugPrint("TIMEOUT exception in getClientQueryFacet " + e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in getClientQueryFacet " + e.getLocalizedMessage());
            throw new PortalException(e);
        } catch (org.omg.CORBA.SystemException excp) {
            debugPrint("SystemException in getClientQueryFacet " + excp.getLocalizedMessage());
            int retries = 1;
            boolean isRetrySuccess = false;
            int max_retries = 3;
            do {
                resetConnection();
                try {
                    debugPrint("Due to exception we are trying to create a  new session : count " + retries);
                    queryFacet = getClientManager().aqueryFacet();
                    isRetrySuccess = true;
                }
                catch (NO_PERMISSION e) {
                    debugPrint("NO_PERMISSION exception in getClientQueryFacet " + e.getLocalizedMessage());
                    NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
                    throw accessException;
                } catch (TIMEOUT e) {
                    debugPrint("TIMEOUT exception in getClientQueryFacet " + e.getLocalizedMessage());
                    NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                    throw timeoutException;
                } catch (NBSLOpException e) {
                    debugPrint("NBSLOpException in getClientQueryFacet " + e.getLocalizedMessage());
                    throw new PortalException(e);
                } catch (org.omg.CORBA.SystemException sexcp) {
                    // If it crossed maximum number of retry, throw an exception
                    if (retries == max_retries)
                    {
                        debugPrint("SystemException in getClientQueryFacet " + sexcp.getLocalizedMessage());
                        throw new PortalException(sexcp);
                    }
                }
            } while ((++retries <= max_retries) && !isRetrySuccess);
        }
        return ClientQueryFacetHelper.narrow(queryFacet);

    }


    /**
     * @param clientName for which DAG access point needs to be found
     * @param node will be populated with DAG access point
     */
    @Override
    public void findDagAccessPoint(String clientName, StringBuilder node) throws PortalException {

        try {
            // DEBUG LINE
            System.out.println("findDagAccessPoint clientName: " + clientName);
            StringHolder nodeHolder = new StringHolder();
            getClientQueryFacet().findDagAccessPoint(clientName, nodeHolder);
            // The value is appended to the caller's builder, which is not cleared first. A null
            // value appends the text "null", as StringBuilder does.
            node.append(nodeHolder.value);
        } catch (NO_PERMISSION e) {
            debugPrint("NO_PERMISSION exception in findDagAccessPoint " + e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
            throw accessException;
        } catch (TIMEOUT e) {
            debugPrint("TIMEOUT exception in findDagAccessPoint " + e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in findDagAccessPoint " + e.getLocalizedMessage());
            throw new PortalException(e);
        } catch (ActionFailedException e) {
            debugPrint("ActionFailedException in findDagAccessPoint " + e.getLocalizedMessage());
            throw new PortalException(e);
        }       catch (org.omg.CORBA.SystemException sysExp) {
            debugPrint("SystemException in findDagAccessPoint " + sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }

        System.out.println("Returning findDagAccessPoint, clientName: " + clientName + ", mapped node: "+ node.toString());
    }


    /**
     * @param clientName the client to check
     * @return boolean flag to specify if the client is implicit DAG
     */
    @Override
    public boolean isDAG(String clientName) throws PortalException {
        try {
            // DEBUG LINE
            System.out.println("isDAG clientName: " + clientName);
            return getClientQueryFacet().isDAG(clientName);
        } catch (NO_PERMISSION e) {
            debugPrint("NO_PERMISSION exception in isDAG " + e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
            throw accessException;
        } catch (TIMEOUT e) {
            debugPrint("TIMEOUT exception in isDAG " + e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in isDAG " + e.getLocalizedMessage());
            throw new PortalException(e);
        } catch (ActionFailedException e) {
            debugPrint("ActionFailedException in isDAG " + e.getLocalizedMessage());
            throw new PortalException(e);
        } catch (org.omg.CORBA.SystemException sysExp) {
            debugPrint("SystemException in isDAG " + sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
    }


    /**
     * @param clientName for which hardware and OS information is to be fetched
     * @param hardware will be populated with client hardware information
     * @param os will be populated with client OS information
     */
    @Override
    public void getClientHWOS(String clientName, StringBuilder hardware, StringBuilder os) throws PortalException {

        try {
            // DEBUG LINE
            System.out.println("getClientHWOS clientName: " + clientName);
            StringHolder hw = new StringHolder();
            StringHolder osHolder = new StringHolder();
            getClientQueryFacet().getClientHWOS(clientName, hw, osHolder);
            // Both builders are appended to, not replaced, so callers should pass empty builders.
            hardware.append(hw.value);
            os.append(osHolder.value);
        } catch (NO_PERMISSION e) {
            debugPrint("NO_PERMISSION exception in getClientHWOS " + e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
            throw accessException;
        } catch (TIMEOUT e) {
            debugPrint("TIMEOUT exception in getClientHWOS " + e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in getClientHWOS " + e.getLocalizedMessage());
            throw new PortalException(e);
        } catch (ActionFailedException e) {
            debugPrint("ActionFailedException in getClientHWOS " + e.getLocalizedMessage());
            throw new PortalException(e);
        }       catch (org.omg.CORBA.SystemException sysExp) {
            debugPrint("SystemException in getClientHWOS " + sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }

        System.out.println("Returning getClientHWOS, clientName: " + clientName + ", hardware: " + hardware.toString() + ", os: " + os.toString());
    }


    /**
     * @param clientName for which NDMP CDOT host type information is to be fetched
     * @return boolean flag to specify if the client is NDMP CDOT client
     */
    @Override
    public boolean isClientNdmpCdot(String clientName) throws PortalException {
        try {
            // DEBUG LINE
            System.out.println("isClientNdmpCdot clientName: " + clientName);
            return getClientQueryFacet().isClientNdmpCdot(clientName);
        } catch (NO_PERMISSION e) {
            debugPrint("NO_PERMISSION exception in isClientNdmpCdot " + e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
            throw accessException;
        } catch (TIMEOUT e) {
            debugPrint("TIMEOUT exception in isClientNdmpCdot " + e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in isClientNdmpCdot " + e.getLocalizedMessage());
            throw new PortalException(e);
        } catch (ActionFailedException e) {
            debugPrint("ActionFailedException in isClientNdmpCdot " + e.getLocalizedMessage());
            throw new PortalException(e);
        } catch (org.omg.CORBA.SystemException sysExp) {
            debugPrint("SystemException in isClientNdmpCdot " + sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
    }


    /**
     * @param clientName the host to look for
     * @param hostList the host names over which we want to do host name validation
     * @return true if the host belongs to the list
     */
    @Override
    public boolean isHostBelongsToHostList(String clientName, String[] hostList) throws PortalException {
        boolean isPeerIpValid = false;

        try {
            // DEBUG LINE
            debugPrint("isHostBelongsToHostList : " + clientName);
            // The host name check runs on the server through the client query facet, which may
            // reconnect and retry while it is being obtained.
            isPeerIpValid = getClientQueryFacet().isHostBelongsToHostList(clientName, hostList);
            return isPeerIpValid;
        } catch (NO_PERMISSION e) {
            debugPrint("NO_PERMISSION exception in isHostBelongsToHostList " + e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
            throw accessException;
        } catch (TIMEOUT e) {
            debugPrint("TIMEOUT exception in isHostBelongsToHostList " + e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in isHostBelongsToHostList " + e.getLocalizedMessage());
            throw new PortalException(e);
        } catch (ActionFailedException e) {
            debugPrint("ActionFailedException in isHostBelongsToHostList " + e.getLocalizedMessage());
            throw new PortalException(e);
        } catch (org.omg.CORBA.SystemException sysExp) {
            debugPrint("SystemException in isClientPingable " + sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }

    }

}
