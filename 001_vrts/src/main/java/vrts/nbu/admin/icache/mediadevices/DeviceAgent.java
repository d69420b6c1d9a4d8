/*
 * Sends device-host, drive, NDMP credential, drive-seed-rule and disk-volume commands to a server,
 * and turns each reply into a result or a PortalException. Most methods follow the same path: a
 * builder class produces a command line, the inherited sendToServer or
 * sendToServerBpcdExecWithStat sends it, the returned ServerRequestPacket is checked for null or a
 * nonzero status, and the output goes to a parser. Most calls overwrite the inherited statusCode_
 * and messages_ fields with the latest reply's status and text, so their values describe only the
 * most recent operation. Two private helpers hold the shared checks: executeServerCommands for
 * commands sent to the agent's server, and executeBpstsinfoCmd for commands run on a named host,
 * whose output has blank and exit-status lines removed.
 */
package vrts.nbu.admin.icache.mediadevices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IDeviceAgent;
import vrts.nbu.admin.icache.mediadevices.builder.BpstsInfoCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.NbEmmCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.TpAutoConfCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.parser.BpstsInfoCommandParser;
import vrts.nbu.admin.icache.mediadevices.parser.TpAutoConfCommandParser;
import vrts.nbu.admin.icache.misc.dto.CredentialInfo;
import vrts.nbu.admin.icache.misc.dto.DiskInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.PureDiskInfo;
import vrts.shared.VMConstants;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/***************************************************************************
 * DeviceAgent extends Agent it is set up to provide an instance of an 'Agent'. The Agent handles
 * device host, drive and disk volume operations.
 ***************************************************************************/
public class DeviceAgent extends Agent implements VMConstants, IDeviceAgent {
    /**
     * Release-number threshold compared against a host's getMMReleaseVersionNumber(). In
     * deleteDriveList, drives on hosts below it are deleted one at a time by name.
     * fetchBasicVolumeInfo refuses hosts below it outright.
     */
    private static final int ArapahoReleaseNumber = 600000;

    /**
     * The three rule-command codes expected in the cmds array of updateDriveSeedRules. Each code
     * selects the builder call that produces that slot's command line.
     */
    public static final String ADD_RULE_COMMAND = "add";
    public static final String UPDATE_RULE_COMMAND = "upd";
    public static final String DELETE_RULE_COMMAND = "del";

    /**
     * Lower-case marker that fetchSupportedStorageServerTypeInfo searches for in each lower-cased
     * output line.
     */
    public static final String MSDPCLD = "msdpcld";

    /**
     * Only forwards the credentials subject and server name to Agent, which uses them when sending
     * commands.
     */
    protected DeviceAgent(Subject subject, String serverName) {
        super(subject, serverName);
    }

    /** Perform a drive action */
    @Override
    public String performDriveAction(String devHost, String command) throws PortalException {
        // Returns the first output line of a successful reply, or null when there is no output. A
        // null packet gives status -1, and a nonzero status throws that status together with the
        // server's error message.
        ServerRequestPacket packet = null;
        StringBuffer cmdline = VmoprcmdCommandBuilder.buildPerformDriveActionCommand(devHost, command);
        packet = sendToServer(cmdline.toString());
        if (Debug.doDebug(8))
            debugPrint(8, "performDriveAction(): RECEIVED SERVER REPLY: " + packet);
        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4))
                errorPrint("performDriveAction(): Null packet");
            throw new PortalException(statusCode_, "performDriveAction(): Null packet");
        }

        statusCode_ = packet.statusCode;
        if (statusCode_ != 0) {
            messages_ = new String[1];
            messages_[0] = packet.errorMessage;
            throw new PortalException(statusCode_, messages_);
        }

        // result String
        String resultStr = null;
        // All three checks are needed: an empty array or a null first element yields a null result
        // instead of an exception.
        if (packet.dataFromServer != null && packet.dataFromServer.length > 0 && packet.dataFromServer[0] != null) {
            resultStr = packet.dataFromServer[0];
        }
        return resultStr;
    }

    /**
     * Unlike the two-argument form, returns nothing. On success the reply's output lines stay in
     * messages_, so a caller that wants them must read messages_ right after this call.
     */
    @Override
    public void performDriveAction(String action, String devHost, int driveIndex, String comment)
            throws PortalException {
        ServerRequestPacket packet = null;
        StringBuffer cmdline = VmoprcmdCommandBuilder.buildPerformDriveActionCommand(action, devHost, driveIndex,
                comment);
        if (Debug.doDebug(8))
            debugPrint("performDriveAction2(): cmdline: " + cmdline);
        packet = sendToServer(cmdline.toString());
        if (Debug.doDebug(8))
            debugPrint(8, "performDriveAction(): RECEIVED SERVER REPLY: " + packet);
        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4))
                errorPrint("performDriveAction2(): Null packet");
            throw new PortalException(statusCode_, "performDriveAction2(): Null packet");
        }

        statusCode_ = packet.statusCode;
        // On failure, messages_ holds only the server's error message before the exception is
        // thrown, so it shows the error rather than output.
        if (statusCode_ == 0) {
            messages_ = packet.dataFromServer;
        } else {
            messages_ = new String[1];
            messages_[0] = packet.errorMessage;
            debugPrint("DeviceMonitorAgent - could not retrieve DeviceMonitorInfo");
            throw new PortalException(statusCode_, messages_);
        }
    }

    /** Delete the given devices. */
    @Override
    public void deleteDriveList(DriveInfo[] drives) throws PortalException {
        // Splits the drives into two groups. Drives whose host reports a release below the
        // threshold are deleted one by one by host and drive name. All other drives, including
        // those with no host info, are grouped per hostname so that each host gets one delete
        // command.
        List driveMappings = new ArrayList();
        List backLevelDrives = new ArrayList();
        for (int i = 0; i < drives.length; i++) {
            // Backlevel host, use older API.
            if (drives[i].getDeviceHostInfo() != null
                    && drives[i].getDeviceHostInfo().getMMReleaseVersionNumber() < ArapahoReleaseNumber) {
                // A null getDeviceHostInfo() fails the first test, so such drives take the grouped
                // newer path, not this one.
                backLevelDrives.add(drives[i]);
            } else {
                DriveHostMapping driveMapping = null;
                // Linear search for an existing mapping with the same hostname. A mapping is
                // created only when none is found, so each hostname appears once in driveMappings.
                Iterator it = driveMappings.iterator();
                while (it.hasNext()) {
                    DriveHostMapping mapping = (DriveHostMapping) it.next();
                    if (mapping.hostName.equals(drives[i].getDeviceHostname())) {
                        driveMapping = mapping;
                    }
                }
                if (driveMapping == null) {
                    driveMapping = new DriveHostMapping(drives[i].getDeviceHostname());
                    driveMappings.add(driveMapping);
                }
                // Example: drives 0 and 3 on host "a" plus drive 1 on host "b" give two mappings,
                // with "a" holding 0 and 3 and "b" holding 1.
                driveMapping.addDrive(drives[i].getDriveIndexString());
            }
        }
        // Grouped deletions run first and the back-level ones after. The first failing reply
        // throws through checkError, and no later deletion is attempted.
        Iterator mappings = driveMappings.iterator();
        while (mappings.hasNext()) {
            DriveHostMapping mapping = (DriveHostMapping) mappings.next();
            deleteDrivesByHost(mapping.getDriveList(), mapping.hostName);
        }
        for (int j = 0; j < backLevelDrives.size(); j++) {
            DriveInfo dInfo = (DriveInfo) backLevelDrives.get(j);
            deleteDrivesByAsciiName(dInfo.getDeviceHostname(), dInfo.getDriveName());
        }
    }

    /**
     * Collects drive index strings for one hostname so that deleteDriveList can send one
     * colon-separated list per host.
     */
    class DriveHostMapping {
        final String hostName;
        /**
         * Never empty once the mapping is stored, because deleteDriveList adds a drive immediately
         * after creating each mapping.
         */
        final List driveList = new ArrayList();

        DriveHostMapping(String hostName) {
            this.hostName = hostName;
        }

        public void addDrive(String drive) {
            driveList.add(drive);
        }

        /**
         * Joins the indexes with ':' and then deletes the trailing separator. Example: 0 and 3
         * give "0:3". deleteCharAt relies on the list holding at least one drive.
         */
        public String getDriveList() {
            Iterator drives = driveList.iterator();
            StringBuffer csv = new StringBuffer();
            while (drives.hasNext()) {
                csv.append(drives.next());
                csv.append(":");
            }
            csv.deleteCharAt(csv.length() - 1);
            return csv.toString();
        }
    }

    /**
     * Used only for drives on back-level hosts, which are addressed by their ASCII drive name
     * instead of an index.
     */
    private void deleteDrivesByAsciiName(String devHost, String driveName) throws PortalException {
        StringBuffer cmdline = VmoprcmdCommandBuilder.builddeleteDrivesByAsciiNameCommand(devHost, driveName);
        ServerRequestPacket packet = sendToServer(cmdline.toString());
        checkError(packet);
    }

    /**
     * Sends the colon-separated index list built by DriveHostMapping for one host.
     */
    private void deleteDrivesByHost(String driveIndexList, String devHost) throws PortalException {
        StringBuffer cmdline = VmoprcmdCommandBuilder.buildDeleteDrivesByHostCommand(driveIndexList, devHost);
        ServerRequestPacket packet = sendToServer(cmdline.toString());
        checkError(packet);
    }

    // Check for errors returned after running 'deleteDrivesByHost' or
    // deleteDrivesByAsciiName'.
    private void checkError(ServerRequestPacket packet) throws PortalException {
        // The debug and error text says deleteDriveInfo no matter which of the two delete helpers
        // called this method.
        if (Debug.doDebug(8))
            debugPrint(8, "deleteDriveInfo(): RECEIVED SERVER REPLY: " + packet);
        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4))
                errorPrint("deleteDriveInfo(): Null packet");
            throw new PortalException(statusCode_, "deleteDriveInfo(): Null packet");
        }

        statusCode_ = packet.statusCode;
        // On success, messages_ keeps the delete output. On failure, messages_ holds only the
        // error message, and the exception stops deleteDriveList.
        if (statusCode_ == 0) {
            messages_ = packet.dataFromServer;
        } else {
            messages_ = new String[1];
            messages_[0] = packet.errorMessage;
            throw new PortalException(statusCode_, messages_);
        }
    }

    /**
     * Executes the given array of server commands, using the method 'sendToServer(String[])' .
     * Parsing and error handling must be provided by the user of this method.
     * 
     * @param commands
     *            array of server commands
     * @return ServerPacket holding the status code, messages and output of the commands
     * @exception PortalException
     */
    private ServerPacket executeServerCommands(String[] commands) throws PortalException {
        ServerRequestPacket packet = null;

        packet = sendToServer(commands);

        String[] output = null;
        // Status used when no packet came back at all.
        int FAIL = -1;
        // The ServerPacket built below always has a null exception.
        Exception exception = null;
        // Cleared before the checks so that a successful call returns a ServerPacket with null
        // messages, not text left over from an earlier call.
        messages_ = null;

        if (packet == null) {
            statusCode_ = FAIL;
            if (Debug.doDebug(4)) {
                errorPrint("executeServerCommands(): Null packet");
            }
            throw new PortalException(statusCode_, "executeServerCommands(): Null packet");
        } else if (packet.statusCode != 0) {
            statusCode_ = packet.statusCode;
            messages_ = new String[1];
            messages_[0] = packet.errorMessage;
            throw new PortalException(statusCode_, messages_);
        } else {
            statusCode_ = packet.statusCode;
            output = packet.dataFromServer;
        }

        // The output lines become the packet's objects, which callers cast back to String[] or
        // index with getObjects()[0].
        ServerPacket serverPacket = new ServerPacket(statusCode_, exception, messages_, output);
        return serverPacket;

    } // executeServerCommands

    /**
     * Failure handling differs from the other methods here. A null packet throws -1 with the
     * default localized message, and a nonzero status throws status 1 with the server's error
     * text, not the server's own status. statusCode_ is not updated on either path.
     */
    @Override
    public void deleteNDMPHost(String ndmpHostName) throws PortalException {
        ServerRequestPacket packet = null;

        StringBuffer cmdline = NbEmmCommandBuilder.buildDeleteNDMPHostCommand(ndmpHostName,
                getNbAdminCmdPath());
        packet = sendToServer(cmdline.toString());
        int FAIL = -1;
        int SUCCESS = 0;
        if (packet == null) {
            statusCode_ = FAIL;
            if (Debug.doDebug(4)) {
                errorPrint("addOrDeleteHostInfo(): Null packet");
            }
            throw new PortalException(statusCode_, LocalizedConstants.ERRORMSG_DEFAULT);
        } else if (packet.statusCode == SUCCESS) {
            return;
        } else {
            debugPrint("DeviceDelegate - could not create/change drive");
            throw new PortalException(1, packet.errorMessage);
        }
    }

    /**
     * Calls executeServerCommand() with required commands to verify credential
     * 
     * @param mediaServer
     *            media server name
     * @param ndmpHost
     *            name of the NDMP host
     * @param userID
     *            NDMP user id
     * @param password
     *            NDMP password
     * @param key
     *            key to be sent to master server
     * @exception PortalException
     *                thrown when server packet's status code is not success
     */
    @Override
    public String verifyNDMPCredential(String mediaServer, String ndmpHost, String userID, String password, String key)
            throws PortalException {
        // The command is sent as the only element of the command array.
        String cmdline = VmoprcmdCommandBuilder.buildVerifyNDMPCredentialsCommand(mediaServer, ndmpHost, userID,
                password, key);
        ServerPacket serverPacket = executeServerCommands(new String[] { cmdline });

        if (serverPacket.getStatusCode() != 0) {
            throw new PortalException(serverPacket.getStatusCode(), serverPacket.getMessages());
        }

        // Returns null when the command produced no output lines; otherwise returns only the first
        // line.
        if (serverPacket.getObjects().length < 1) {
            return null;
        }
        return (String) serverPacket.getObjects()[0];
    }

    /**
     * Fetches SnapVault volume information.
     * 
     * @param server
     * @param filer
     * @return
     * @throws PortalException
     */
    public DiskInfo fetchSnapVaultVolumeInfo(String server, String filer) throws PortalException {
        // Only the filer goes into the command. The server name is passed to the parser alone, and
        // the command itself goes through executeServerCommands to the agent's own server.
        String cmd = TpAutoConfCommandBuilder.buildSnapVaultVolumeListCommand(filer);
        String[] cmds = new String[1];
        cmds[0] = cmd;
        ServerPacket packet = executeServerCommands(cmds);
        if (packet.getStatusCode() == 0) {
            return TpAutoConfCommandParser.parseSnapVaultVolumeData(server, filer,
                    (String[]) ((String[]) packet.getObjects()));
        }
        throw new PortalException(packet.getStatusCode(), packet.getMessages());
    }

    /**
     * Returns null without contacting the server when the device host is blank or contains
     * whitespace after trimming. Example: "host a" is rejected, while " hosta " passes the check
     * and is passed to the builder as given. Returns "" on success.
     */
    @Override
    public String changeStandaloneVolumeHost(String deviceHost, String vDBHost) throws PortalException {
        ServerRequestPacket packet = null;
        int FAIL = -1;
        int SUCCESS = 0;
        if (SharedUtil.isBlank(deviceHost)) {
            debugPrint("changeStandaloneVolumeHost(): ERROR -  null/blank device host. Aborting operation");
            return null;
        } else if (SharedUtil.containsWhitespace(deviceHost.trim())) {
            debugPrint("changeStandaloneVolumeHost(): ERROR  device hostname is invalid because it contains white space ["
                    + deviceHost + "]  Aborting operation.");
            return null;
        } else {

            // isPC() is passed so the builder can shape the command for the client platform.
            StringBuffer cmdline = VmoprcmdCommandBuilder.buildDevconfigSavmhostCommand(deviceHost, vDBHost, isPC());
            packet = sendToServer(cmdline.toString());
            if (packet == null) {
                statusCode_ = FAIL;
                if (Debug.doDebug(4))
                    errorPrint("changeStandaloneVolumeHost(): Null packet");
                throw new PortalException(statusCode_, LocalizedConstants.ERRORMSG_DEFAULT);
            }
            statusCode_ = packet.statusCode;
            // messages_ is taken from the output lines, not errorMessage, so on failure the
            // exception carries whatever the command printed.
            messages_ = packet.dataFromServer;
            if (statusCode_ == SUCCESS) {
                return "";
            } else {
                throw new PortalException(statusCode_, messages_);
            }
        }
    }

    /**
     * gets the Drive Seed fields from Master.
     * 
     * @exception PortalException
     *                thrown when server packet's status code is not success OR parsing failed.
     * @return HashMap Hash map containing Seed fields - under resource and field.
     */
    @Override
    public HashMap fetchDriveSeedFields() throws PortalException {

        // This empty map is only a placeholder; on success it is replaced by the parser's result.
        HashMap fields = new HashMap();
        StringBuffer cmdline = TpAutoConfCommandBuilder.buildGetFieldNamesCommand();
        ServerRequestPacket packet = sendToServer(cmdline.toString());
        int FAIL = -1;
        int SUCCESS = 0;
        if (packet == null) {
            statusCode_ = FAIL;
            if (Debug.doDebug(4)) {
                errorPrint("getDriveSeedFields(): Null packet");
            }
            throw new PortalException(statusCode_, LocalizedConstants.ERRORMSG_DEFAULT);
        } else {
            statusCode_ = packet.statusCode;
            // messages_ is set to the error message even when the status is success. The exception
            // below uses it only on failure.
            messages_ = new String[1];
            messages_[0] = packet.errorMessage;
        }

        if (statusCode_ == SUCCESS) {
            // The whole packet goes to the parser, which builds the map from the reply.
            fields = TpAutoConfCommandParser.parseGetFieldNamesCommandOutput(packet);
            return fields;
        }
        throw new PortalException(statusCode_, messages_);
    }

    /**
     * Gets list of existing Drive rules from Master.
     * 
     * @exception PortalException
     *                thrown when server packet's status code is other than success.
     * @return Map of Drive Rules parsed from the server output.
     */
    @Override
    public HashMap fetchDriveSeedRules() throws PortalException {
        // Follows the same checks as fetchDriveSeedFields and passes the full packet to its parser
        // on success.
        StringBuffer cmdline = TpAutoConfCommandBuilder.buildDriveRulesCommand();
        ServerRequestPacket packet = sendToServer(cmdline.toString());
        int FAIL = -1;
        int SUCCESS = 0;
        if (packet == null) {
            statusCode_ = FAIL;
            if (Debug.doDebug(4))
                errorPrint("fetchDriveSeedRules(): Null packet");
            throw new PortalException(statusCode_, LocalizedConstants.ERRORMSG_DEFAULT);
        }
        statusCode_ = packet.statusCode;
        // Set on every non-null reply, so after a success messages_ holds the packet's error
        // message text.
        messages_ = new String[1];
        messages_[0] = packet.errorMessage;

        if (statusCode_ != SUCCESS) {
            throw new PortalException(statusCode_, messages_);
        }

        HashMap fields = TpAutoConfCommandParser.parseDriveRulesCommandOutput(packet);

        return fields;
    }

    /**
     * Executes the given server commands on the given host, using the method
     * 'sendToServerBpcdExecWithStat'. This is required because some command have output spanned
     * across multiple lines. Blank lines and exit status lines are dropped from the output.
     * Parsing and error handling must be provided by the user of this method.
     * 
     * @param commands
     *            array of server commands
     * @param hostName
     *            server on which command will be executed.
     * @exception PortalException
     */
    @Override
    public String[] executeBpstsinfoCmd(String[] commands, String hostName) throws PortalException {

        ServerRequestPacket packet = null;
        int FAIL = -1;
        int SUCCESS = 0;
        // Lines beginning with this text mark the end of a command's output and are dropped. The
        // comparison is case-sensitive and is made on the untrimmed line.
        String END_OF_CMD_STR = "EXIT STATUS";

        packet = sendToServerBpcdExecWithStat(null, hostName, commands, false, false);

        String[] output = null;
        messages_ = null;

        if (packet == null) {
            statusCode_ = FAIL;
            if (Debug.doDebug(4)) {
                errorPrint("executeBpstsinfoCmd(): Null packet");
            }
            throw new PortalException(statusCode_, "executeBpstsinfoCmd(): Null packet");
        } else if (packet.statusCode != SUCCESS) {
            statusCode_ = packet.statusCode;
            messages_ = new String[1];
            messages_[0] = packet.errorMessage;
            throw new PortalException(statusCode_, messages_);
        } else {
            statusCode_ = packet.statusCode;
            // Starts as an empty array, so a reply with only blank or status lines returns a
            // zero-length array, not null.
            output = new String[0];
            ArrayList opList = new ArrayList();
            // Example: the reply lines "vol1", "  ", "EXIT STATUS 0", "vol2" give the output
            // {"vol1", "vol2"}.
            for (int i = 0; i < packet.dataFromServer.length; i++) {
                if (packet.dataFromServer[i].trim().length() == 0)
                    continue;
                if (packet.dataFromServer[i].startsWith(END_OF_CMD_STR))
                    continue;
                opList.add(packet.dataFromServer[i]);
            }
            if (opList.size() > 0) {
                // The zero-length array only supplies the element type; toArray allocates a new
                // array of the right size.
                output = (String[]) ((String[]) opList.toArray(output));
            }
        }

        return output;
    }

    @Override
    public String[] fetchMediaServerInfo(String masterServer, String emmServerName) throws PortalException {
        // The admin command path comes from AbstractCommandBuilder and the EMM server name is
        // passed through to the builder. On success the raw output lines are returned unparsed.
        String cmd = NbEmmCommandBuilder.buildMediaServersListCommand(masterServer,
                AbstractCommandBuilder.getNbAdminCmdPath(), emmServerName);
        String[] cmds = new String[1];
        cmds[0] = cmd;
        ServerPacket packet = executeServerCommands(cmds);
        if (packet.getStatusCode() == 0) {
            return (String[]) ((String[]) packet.getObjects());
        }
        return new String[0];
    }

    @Override
    public String[] fetchAppClusterInfo(String masterServer, String emmServerName) throws PortalException {
        // Same flow as fetchMediaServerInfo, without the admin command path. The raw output lines
        // are returned as they are.
        String cmd = NbEmmCommandBuilder.buildAppClusterListCommand(masterServer, emmServerName);
        String[] cmds = new String[1];
        cmds[0] = cmd;
        ServerPacket packet = executeServerCommands(cmds);
        if (packet.getStatusCode() == 0) {
            return (String[]) ((String[]) packet.getObjects());
        }
        return null;
    }

    /**
     * Fetches Basic disk volume information for the given mediaserver.
     * 
     * @param server
     * @return DiskInfo containing DiskVolume information for the given mediaserver.
     * @throws PortalException
     */
    @Override
    public DiskInfo fetchBasicVolumeInfo(String server, HostInfo hostInfo) throws PortalException {
        // Hosts below the threshold are refused before any command is sent. The PortalException
        // carries -1 and a localized message formatted with the host's release version string.
        if (hostInfo.getMMReleaseVersionNumber() < ArapahoReleaseNumber) {
            int FAIL = -1;
            throw new PortalException(FAIL,
                    SharedUtil.format(LocalizedConstants.ERROR_Properties_Invalid, hostInfo.getMMReleaseVersion()));
        }

        String[] cmds = null;
        String cmd = BpstsInfoCommandBuilder.buildBasicVolumeListCommand();
        cmds = new String[1];
        cmds[0] = cmd;
        // Runs the volume listing on the given media server, not on the agent's server, and
        // returns the parsed DiskInfo for that server.
        String[] packet = executeBpstsinfoCmd(cmds, server);
        return BpstsInfoCommandParser.parseBasicVolumeData(server, packet);
    }

    /**
     * Fetches the properties of the given basic disk volume on the media server of the given
     * DiskInfo.
     * 
     * @param diskInfo
     *            DiskInfoObject containing DiskVolume information for the given mediaserver.
     * @param volumeName
     * @return DiskInfo containing complete DiskVolume properties for the given mediaserver.
     * @exception PortalException
     */
    @Override
    public DiskInfo fetchBasicDiskVolumeProperties(DiskInfo diskInfo, String volumeName) throws PortalException {

        DiskInfo dInfo = null;
        // The target host comes from the DiskInfo itself, so the caller must pass one with the
        // media server name filled in.
        String mediaServer = ((DiskInfo) diskInfo).getMediaServerName();
        String cmd = BpstsInfoCommandBuilder.buildBasicDiskVolumePropertiesCommand(volumeName);
        String[] cmds = new String[1];
        cmds[0] = cmd;
        String[] packet = executeBpstsinfoCmd(cmds, mediaServer);
        // The parser receives the existing DiskInfo together with the filtered output and returns
        // the object holding the volume properties.
        dInfo = BpstsInfoCommandParser.parseBasicVolumePropertiesData(diskInfo, packet);
        return dInfo;
    }

    /**
     * Fetches NearStore volume information for the given mediaserver and filer.
     * 
     * @param server
     * @param filer
     * @param _filterMode
     * @return DiskInfo containing DiskVolume information for the given mediaserver.
     */
    public DiskInfo fetchNearStoreVolumeInfo(String server, String filer, String _filterMode) throws PortalException {
        String[] cmds = null;
        // The filter mode is passed to the command builder unchanged; the parser receives only the
        // server, the filer and the output.
        String cmd = BpstsInfoCommandBuilder.buildNearStoreVolumeListCommand(filer, _filterMode);
        cmds = new String[1];
        cmds[0] = cmd;
        String[] packet = executeBpstsinfoCmd(cmds, server);
        return BpstsInfoCommandParser.parseNearStoreVolumeData(server, filer, packet);
    }

    /**
     * Fetches Nearstore server type and list of capabilities for the given Nearstore mediaserver.
     * 
     * @param server
     *            (name of mediaserver)
     * @param filer
     */
    public ArrayList fetchNearStoreServerCapabilityInfo(String server, String filer) throws PortalException {
        String[] cmds = null;
        String cmd = BpstsInfoCommandBuilder.buildNearStoreServerCapabilityCommand(filer);
        cmds = new String[1];
        cmds[0] = cmd;
        // Runs on the given media server; the parser turns the filtered lines into the returned
        // list.
        String[] packet = executeBpstsinfoCmd(cmds, server);
        return BpstsInfoCommandParser.parseNearStoreServerCapabilityInfo(packet);
    }

    /**
     * Fetches pure disk logical device information for the given mediaserver.
     * 
     * @param _mediaServer
     * @param _pureDiskServer
     * @return PureDiskInfo
     * @throws PortalException
     */
    @Override
    public PureDiskInfo fetchPureDiskLogicalDeviceInfo(String _mediaServer, String _pureDiskServer)
            throws PortalException {

        // The command is built from the PureDisk server name but runs on the given media server.
        // The catch rethrows the same exception unchanged.
        String cmd = BpstsInfoCommandBuilder.buildPureDiskLogDeviceNameListCommand(_pureDiskServer);
        try {
            return BpstsInfoCommandParser
                    .parsePureDiskLogicalDeviceData(executeBpstsinfoCmd(new String[] { cmd.toString() }, _mediaServer));
        } catch (PortalException e) {
            throw e;
        }
    }

    /**
     * Updates Global Credentials using VMOPRCMD
     * 
     * @param _oldCredential,_newCredential
     * @param serverName
     * @throws PortalException
     */
    @Override
    public void updateGlobalCredentials(CredentialInfo _oldCredential, CredentialInfo _newCredential, String serverName)
            throws PortalException {
        // Sends up to two commands, both through performDriveAction(String, String) to the given
        // server. The first removes the old default user ID; the second carries the built
        // credential changes.
        try {
            String oldUserID = _oldCredential.getUserID();
            String newUserID = _newCredential.getUserID();
            /*
             * If the Default User ID was set before and has changed to a non-blank value, delete
             * the old Default User ID
             */
            if (!oldUserID.equals(newUserID) && !SharedUtil.isBlank(newUserID) && !oldUserID.isEmpty()) {
                performDriveAction(serverName, "-delete  -default_user_id ");
            }
            String command = VmoprcmdCommandBuilder.buildNDMPCredCommand(_oldCredential, _newCredential);
            // A null or empty command means the builder found nothing to send, so no second
            // request is made.
            if (command != null && command.length() > 0) {
                performDriveAction(serverName, command);
            }
        } catch (PortalException e) {
            throw e;
        }
    }

    /**
     * Update the Drive Seed Rules. Saves the rules to Master server.
     * 
     * @param hosts
     *            array of Media Server names.
     * @param rules
     *            array of Rule names.
     * @param cmds
     *            array of commands (add, upd, del).
     * @exception PortalException
     *                thrown when server packet's status code is other than success.
     */
    @Override
    public void updateDriveSeedRules(String[] hosts, String[] rules, String[] cmds) throws PortalException {
        String command;

        // hosts, rules and cmds are parallel arrays indexed by position, sized by hosts, so rules
        // and cmds must be at least as long as hosts. A slot whose command matches none of the
        // three codes stays null.
        String[] cmdLines = new String[hosts.length];
        for (int i = 0; i < hosts.length; i++) {
            command = cmds[i];
            if (command.equals(ADD_RULE_COMMAND)) {
                cmdLines[i] = TpAutoConfCommandBuilder.buildAddDriveRuleCommand(hosts[i], rules[i]);
            } else if (command.equals(UPDATE_RULE_COMMAND)) {
                cmdLines[i] = TpAutoConfCommandBuilder.buildUpdateDriveRuleCommand(hosts[i], rules[i]);
            } else if (command.equals(DELETE_RULE_COMMAND)) {
                // A delete needs only the host; rules[i] is not read for it.
                cmdLines[i] = TpAutoConfCommandBuilder.buildDeleteDriveRuleCommand(hosts[i]);
            }
        }
        ServerPacket serverPacket = null;
        try {
            // All command lines go in a single request, and any null reply or nonzero status
            // throws inside executeServerCommands.
            serverPacket = executeServerCommands(cmdLines);
        } catch (PortalException e) {
            throw e;
        }
        if (serverPacket.getStatusCode() != 0) {
            throw new PortalException(serverPacket.getStatusCode(), serverPacket.getMessages());
        }
    }

    @Override
    public String activateDeviceHost(String host, boolean activate) throws PortalException {
        // The activate flag is passed to the builder, which decides what the command says. On
        // success the method returns "".
        StringBuffer cmd = VmoprcmdCommandBuilder.buildActivateDeviceHostCmd(host, activate);
        ServerPacket serverPacket = executeServerCommands(new String[] { cmd.toString() });
        if (serverPacket.getStatusCode() != 0) {
            debugPrint("DeviceAgent - could not create/change drive");
            throw new PortalException(serverPacket.getStatusCode(), serverPacket.getMessages());
        }
        return "";

    }

    @Override
    public boolean fetchSupportedStorageServerTypeInfo(String _mediaServer) throws PortalException {

        // Returns true when any output line, lower-cased, contains the marker. Example: a line
        // "MSDPCLD" becomes "msdpcld" and matches.
        String cmd = BpstsInfoCommandBuilder.buildSupportedStorageServerTypeCommand();
        try {
            String[] packet = executeBpstsinfoCmd(new String[] { cmd.toString() }, _mediaServer);
            if (packet != null && packet.length > 0) {
                for (String data : packet) {
                    data = data.toLowerCase();
                    if (data.indexOf(MSDPCLD) >= 0)
                        return true;
                }
            }// end of if
            else {
                // Empty output, or output without the marker, returns false.
                return false;
            }
            return false;
        } catch (PortalException e) {
            // Any PortalException from the command is caught and gives false, so callers cannot
            // tell a failed query from a host without the type.
            if (e.getStatusCode() == 0) {
                return false;

            }
            return false;

        }

    }
}
