package vrts.nbu.admin.icache.mediadevices;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IEjectAgent;
import vrts.nbu.admin.icache.mediadevices.builder.VmChangeCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.mediadevices.parser.VmChangeCommandParser;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Agent for eject functionality.
 *
 */
public final class EjectAgent extends Agent

                implements VMConstants, LocalizedConstants, MediaManagerConstants, IEjectAgent, IEjectAgentConstants {


    /** Volume info of the first volume to eject. */
    private VolumeInfo volumeInfo_ = null;

    /** To capture Vmchange's output for volume verify */
    public String[] lastVerifyOutput_ = null;

    /**
     * Set by initializeMultipleEject and used by every later command, so that call must come
     * first.
     */
    private String robotHost_ = null;

    /** Number of volumes to eject in one operation. */
    private int volumesLength_ = 0;

    /** For storing multiple media ids in case of eject failure, or partial eject success.  */
    private Vector errorVector_ = null;

    /** The robot in which the volume being ejected resides. */
    private RobotInfo robot_ = null;

    /** Media IDs of volumes to eject, formated for vmchange command usage. */
    private String mediaIDList_ = null;

    /** Type of ACS or TL8/TLD/TLH/TLM when performing eject operations  */
    private int ejectType_ = 0;

    /** The Media Access Port supplied for the eject. */
    private String map_ = null;


    /**
     * Eject state is empty until initializeMultipleEject fills it; ejectVolume then returns null
     * and polling throws.
     */
    public EjectAgent(Subject subject, String serverName) {
        super(subject, serverName);

    }

    /******************************************************************************/

    /**
     * Main method for ejects. Creates and sends the command and
     * handles the return packet.
     *
     * @param map
     *            the media access port number to use when ejecting or an
     *            expression indicating which MAP to use.
     */
    public VolumePortalInfo ejectVolume(String map) throws PortalException {

        // Validate input arguments.
        if (SharedUtil.isBlank(mediaIDList_) || ((ejectType_ == TYPE_ACS || ejectType_ == TYPE_TLH || ejectType_ == TYPE_TLM) && SharedUtil
            .isBlank(map))) {
            // Returns null instead of throwing. ACS, TLH and TLM need a map; TL8/TLD do not.
            debugPrint("ejectAction(): WARNING - no volumes or map; aborting operation");
            return null;
        }

        // Kept for the polling and completion commands, which take no map argument. It is stored
        // even when the robot check below returns null.
        map_ = map; // needed for reference in other methods

        // In case the volume selected is not in a robot, don't do anything.
        if (robot_ == null) {
            debugPrint("ejectAction(): ERROR - selected volume is not in a robot; aborting eject.");
            return null;
        }

        // Send command to the server and receive return packet.
        StringBuffer cmdline = VmChangeCommandBuilder.buildEjectMediaCommand(ejectType_, robot_, map_, serverName_,
            robotHost_, mediaIDList_, volumeInfo_);


        ServerRequestPacket packet = sendToServer(cmdline.toString());
        debugPrint("RECEIVED SERVER REPLY: " + packet);

        // No packet means the request failed.
        if (packet == null) {
            errorPrint("ejectAction(): ERROR - sendToServer returned null packet.");
            // A missing reply is an exception, while a server error below is only a false eject
            // flag.
            throw new PortalException(144, ERRORMSG_SERVER_DOWN);
        }

        VolumePortalInfo portalInfo = null;
        // If error from server, report the eject as failed.
        if (packet.statusCode != 0) {
            errorPrint("ejectAction(): ERROR - sendToServer returned error.");

            int nlines = (packet.dataFromServer == null) ? 0 : packet.dataFromServer.length;
            String[] errors = new String[nlines];

            for (int i = 0; i < nlines; i++) {
                errors[i] = new String(packet.dataFromServer[i]);
            }

            // On failure the eject flag is false and no messages are returned.
            portalInfo = new VolumePortalInfo(null, null, null, null, null, false);

        } else {
            portalInfo = new VolumePortalInfo(null, null, null, null, null, true);
        }

        return portalInfo;

    }

    /**
     * The map is required only for ACS and TLM here, not TLH, and invalid input throws instead of
     * returning null.
     */
    public VolumePortalInfo[] pollVolumeEjectStatus() throws PortalException {

        // Validate input arguments.
        if (SharedUtil.isBlank(mediaIDList_) || ((ejectType_ == TYPE_ACS || ejectType_ == TYPE_TLM) && SharedUtil
            .isBlank(map_))) {
            debugPrint("doAction(): WARNING - no volumes or map; aborting operation");
            throw new PortalException(144, ERRORMSG_INVALID_INPUT);
        }


        // Send command to the server and receive return packet.
        StringBuffer cmdline = VmChangeCommandBuilder.buildPollingEjectStatusCommand(serverName_, robot_, robotHost_,
            map_, volumeInfo_, mediaIDList_, ejectType_);

        ServerRequestPacket packet = sendToServer(cmdline.toString());
        debugPrint("RECEIVED SERVER REPLY: " + packet);

        // No packet means the request failed.
        if (packet == null) {
            errorPrint("pollingAction(): ERROR - sendToServer returned null packet.");
            // This path uses status -1, while the other no-reply paths use 144.
            throw new PortalException(-1,
                ERRORMSG_SERVER_DOWN);
        }

        VolumePortalInfo portalInfo = VmChangeCommandParser.parseEjectPollingStatusCommandOutput(packet,
            volumesLength_, ejectType_, this);


        VolumePortalInfo portalInfoComplete = null; // set only when the completion query reports errors
        // Only ACS and TLM ejects that the parsed output reports as done get a completion query.
        if (((ejectType_ == TYPE_ACS) || (ejectType_ == TYPE_TLM)) && portalInfo.getEjectBoolean()) {

            try {
                queryACSEjectComplete();

            } catch (PortalException pexcp) {
                String[] errors = pexcp.getMessages();

                // If the completion query throws without messages, the failure is dropped and only
                // one element is returned.
                if (errors != null) {
                    portalInfoComplete = new VolumePortalInfo(null, null, null, null, errors,
                        portalInfo.getEjectBoolean());
                }
            }

        }

        // One element, or two when the completion query failed with messages; element 0 is always
        // the polling result.
        VolumePortalInfo[] portalInfos;
        // Check for errors, or the necessity for an emptymailslot check if
        // no errors (ACS=1, TLM=4) and report to the User
        if (null == portalInfoComplete) {
            portalInfos = new VolumePortalInfo[1];
            portalInfos[0] = portalInfo;

        } else {
            portalInfos = new VolumePortalInfo[2];
            portalInfos[0] = portalInfo;
            portalInfos[1] = portalInfoComplete;
        }

        return portalInfos;
    }

    public void continueEject() throws PortalException {

        ejectOperationAction(" -continue_ie ");

    }

    /**
     * Abort action.
     */
    public void abortEject() throws PortalException {

        ejectOperationAction(" -abort_ie ");
    }

    /**
     * Shared by continue and abort; the flag text is passed to the builder unchanged, spaces
     * included.
     */
    private void ejectOperationAction(String action) throws PortalException {

        StringBuffer cmdline = VmChangeCommandBuilder.buildEjectAbortOrContinueCmd(action, robot_, volumeInfo_,
            serverName_);

        ServerRequestPacket packet = sendToServer(cmdline.toString());
        debugPrint("RECEIVED SERVER REPLY: " + packet);

        if (packet == null) {
            errorPrint("pollingAction(): ERROR - sendToServer returned null packet.");
            throw new PortalException(144, ERRORMSG_SERVER_DOWN);
        }

        if (packet.statusCode != 0) {
            // Status and server lines are kept on the agent before throwing, so they can be read
            // after the exception is caught.
            setStatusCode(packet.statusCode);
            messages_ = packet.dataFromServer;
            throw new PortalException(packet.statusCode, messages_);
        }

    }

    /**
     * Success is shown only by returning normally. A non-zero status throws with the server's
     * lines.
     */
    public void queryACSEjectComplete() throws PortalException {

        StringBuffer cmdline = VmChangeCommandBuilder.buildACSEjectCompleteCommand(serverName_, robot_, robotHost_,
            volumeInfo_, map_, ejectType_);

        ServerRequestPacket packet = sendToServer(cmdline.toString());
        debugPrint("RECEIVED SERVER REPLY: " + packet);

        if (packet == null) {
            errorPrint("pollingAction(): ERROR - sendToServer returned null packet for request complete.");
            throw new PortalException(144, ERRORMSG_SERVER_DOWN);
        }

        String[] errors = null;
        // With no data lines, errors is an empty array, not null.
        int nlines = (packet.dataFromServer == null) ? 0 : packet.dataFromServer.length;
        if (packet.statusCode != 0) {
            errors = new String[nlines];
            for (int i = 0; i < nlines; i++) {
                errors[i] = new String(packet.dataFromServer[i]);
            }

            throw new PortalException(packet.statusCode, errors);
        }

    }

    /******************************************************************************/
    // Some accessors and setor methods
    /******************************************************************************/

    public String[] getLastVerifyOutput_() {
        return lastVerifyOutput_;
    }

    public void setLastVerifyOutput_(String[] lastVerifyOutput_) {
        this.lastVerifyOutput_ = lastVerifyOutput_;
    }

    /**
     * volumes must hold at least one element; an empty array fails at volumes[0] with an
     * ArrayIndexOutOfBoundsException, which the catch below does not convert.
     */
    public VolumePortalInfo initializeMultipleEject(VolumeInfo[] volumes, String robotHost)
        throws PortalException {

        try {

            // Fields are set before validation, so a check that throws leaves the new media list,
            // host and robot in place.
            volumeInfo_ = volumes[0];
            volumesLength_ = volumes.length;

            // for use in generating eject command
            StringBuffer mediaListBuffer = new StringBuffer(100);
            // Media IDs are joined with ':' inside one pair of quotes, e.g. A00001 and A00002 give
            // "A00001:A00002".
            mediaListBuffer.append("\"");
            mediaListBuffer.append(volumeInfo_.getMediaID());
            for (int i = 1; i < volumesLength_; i++) {
                mediaListBuffer.append((":"+volumes[i].getMediaID()));
            }

            mediaListBuffer.append("\"");

            mediaIDList_ = mediaListBuffer.toString();
            robotHost_ = robotHost;

            String baseRobotType = "";
            String baseRobotNumber = "";
            String baseDeviceHost = "";
            String robotType = "";
            String robotNumber = "";
            String deviceHost = "";

            /*
            Validate that all volumes from the same robot and match.
            */

            for (int i = 0; i < volumes.length; i++) {
                // Overwritten on each pass, so after the loop it holds the last volume's robot.
                robot_ = volumes[i].getRobotInfo();

                // In case the volume selected is not in a robot, don't do anything.
                if (robot_ == null) {
                    debugPrint("doAction(): ERROR - selected volume is not in a robot; aborting eject.");
                    throw new IllegalArgumentException(
                        ST_Selected_volumes_are_not);
                }

                // The first volume sets the baseline; each later volume must match its robot type,
                // robot number and device host, or the eject is rejected.
                if (i == 0) {
                    baseRobotType = robot_.getRobotTypeIdentifier();
                    baseRobotNumber = robot_.getRobotNumberString();
                    baseDeviceHost = robot_.getDeviceHostname();
                } else {
                    robotType = robot_.getRobotTypeIdentifier();
                    robotNumber = robot_.getRobotNumberString();
                    deviceHost = robot_.getDeviceHostname();
                    if (!robotType.equals(baseRobotType) || !robotNumber.equals(baseRobotNumber) || 
                            !HostnameValidator.isSameHost(deviceHost,baseDeviceHost)) {

                        throw new IllegalArgumentException(
                            ST_Selected_volumes_are_not);
                    }
                }
            }

            // In case the volume selected is not in a robot, don't do anything.
            robot_ = volumes[0].getRobotInfo();
            // The loop left robot_ at the last volume, so it is reset to the first volume's robot.
            if (robot_ == null) {
                debugPrint("doAction(): ERROR - selected volume is not in a robot; aborting eject.");
                throw new IllegalArgumentException(
                    ST_Selected_volumes_are_not);
            }


            // make a determination as to what command should be used to eject the volumes.
            // out of the possible five methods for ejecting volume, determine according
            // to the robot type.
            if (SharedUtil.isBlank(volumes[0].getRobotType()) ||
                (!volumes[0].getRobotType().equalsIgnoreCase("tl8") &&
                 !volumes[0].getRobotType().equalsIgnoreCase("tld") &&
                 !volumes[0].getRobotType().equalsIgnoreCase("tlm") &&
                 !volumes[0].getRobotType().equalsIgnoreCase("tlh") &&
                 !volumes[0].getRobotType().equalsIgnoreCase("acs"))) {
                // The type is read from the first volume only and matched case-insensitively; only
                // five types are accepted.
                debugPrint("initializeMultipleEjectCommand(): FYI, ejects not handled from the specified robot type.");
                throw new IllegalArgumentException(
                    ERRORMSG_INVALID_INPUT);
            }

            // TL8 and TLD share one eject type.
            ejectType_ = 0;
            if (volumes[0].getRobotType().equalsIgnoreCase("acs")) {
                ejectType_ = TYPE_ACS;
            } else if (volumes[0].getRobotType().equalsIgnoreCase("tld") || volumes[0].getRobotType().equalsIgnoreCase("tl8")) {
                ejectType_ = TYPE_TL8_TLD;
            } else if (volumes[0].getRobotType().equalsIgnoreCase("tlh")) {
                ejectType_ = TYPE_TLH;
            } else if (volumes[0].getRobotType().equalsIgnoreCase("tlm")) {
                ejectType_ = TYPE_TLM;
            }

            StringBuffer cmdline = VmChangeCommandBuilder.buildVolumeEjectCommand(volumes, ejectType_, serverName_, robotHost);

            ServerRequestPacket packet = sendToServer(cmdline.toString());
            debugPrint("RECEIVED SERVER REPLY: " + packet);

            // No packet means the request failed.
            if (packet == null) {
                errorPrint("initializeMultipleEject(): ERROR - sendToServer returned null packet.");
                // Thrown as IllegalArgumentException so the catch below turns it into a
                // PortalException with code 144.
                throw new IllegalArgumentException(
                    ERRORMSG_SERVER_DOWN);
            }

            // If error from server, throw the returned error lines.
            if (packet.statusCode != 0) {
                int nlines = (packet.dataFromServer == null) ? 0 : packet.dataFromServer.length;

                String[] errors = null;

                errors = new String[nlines];

                for (int i = 0; i < nlines; i++) {
                    errors[i] = new String(packet.dataFromServer[i]);
                }
                // Not caught below, so the server's own status code reaches the caller.
                throw new PortalException(packet.statusCode, errors);

            }


            VolumePortalInfo portalInfo = VmChangeCommandParser.parseEjectVolumeCommandOutput(volumes, packet, ejectType_);

            return portalInfo;
        } catch (IllegalArgumentException e) {
            // Every validation failure reaches the caller as status 144 with the original message.
            throw new PortalException(144,e.getMessage());
        }
    }
}
