package vrts.nbu.admin.icache.mediadevices.builder;

import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.common.VolumeGroupNameValidator;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.SharedUtil;

public class VmChangeCommandBuilder extends AbstractCommandBuilder
        implements VMConstants, LocalizedConstants, MediaManagerConstants {

    static VolumeGroupNameValidator volumeGroupNameValidator_ = new VolumeGroupNameValidator();

    /**
     * This method builds the command-line argument list for the vmchange_
     * command.
     * 
     *
     * @param volumes
     *            -  array of at least one volume objects with new data
     * @param mediaManagerHost
     *            -  Name of server to be acted upon
     * @param description
     *            -  new volume description
     * @param expirationDate
     *            -  new expiration date
     * @param volumePoolNumber
     *            -  new volume pool
     * @param cleaningCount
     *            -  new number of uses left
     * @param maximumMounts
     *            -  new maximum mounts
     * @param USE_NEW_32_CLI_OPTIONS
     *            -  whether to add the -verbose option
     * @return array of vmchange command arguments, or null if there are none
     */
    static String[] buildChangeCommands(VolumeInfo[] volumes, String mediaManagerHost, String description,
            Long expirationDate, Integer volumePoolNumber, String cleaningCount, String maximumMounts,
            boolean USE_NEW_32_CLI_OPTIONS) {
        // build command line arguments for NbVmAdminCmd.vmchange_

        StringBuffer poolCmd = null;
        StringBuffer expDateCmd = null;
        StringBuffer ccountCmd = null;
        StringBuffer mmountsCmd = null;
        StringBuffer descCmd = null;

        if (volumePoolNumber != null) {
            poolCmd = new StringBuffer(200);
            poolCmd.append("\"");
            poolCmd.append(getNbVmAdminCmdPath());
            poolCmd.append("vmchange\"" + " -h ");
            poolCmd.append(mediaManagerHost);
            if (USE_NEW_32_CLI_OPTIONS)
                poolCmd.append(" -verbose ");
            poolCmd.append(" -p ");
            poolCmd.append(volumePoolNumber.intValue());
            poolCmd.append(" -m ");
        }

        if (expirationDate != null) {
            expDateCmd = new StringBuffer(200);
            expDateCmd.append("\"");
            expDateCmd.append(getNbVmAdminCmdPath());
            expDateCmd.append("vmchange\"" + " -h ");
            expDateCmd.append(mediaManagerHost);
            if (USE_NEW_32_CLI_OPTIONS)
                expDateCmd.append(" -verbose ");
            expDateCmd.append(" -unix_datetime -exp ");
            expDateCmd.append(expirationDate.longValue());
            expDateCmd.append(" -m ");
        }
        if (description != null) {
            descCmd = new StringBuffer(200);
            descCmd.append("\"");
            descCmd.append(getNbVmAdminCmdPath());
            descCmd.append("vmchange\"" + " -h ");
            descCmd.append(mediaManagerHost);
            if (USE_NEW_32_CLI_OPTIONS)
                descCmd.append(" -verbose ");
            descCmd.append(" -d ");
            descCmd.append(SharedUtil.getShellSafeString(description, isPC()));
            descCmd.append(" -m ");
        }
        if (cleaningCount != null) {
            ccountCmd = new StringBuffer(200);
            ccountCmd.append("\"");
            ccountCmd.append(getNbVmAdminCmdPath());
            ccountCmd.append("vmchange\"" + " -h ");
            ccountCmd.append(mediaManagerHost);
            if (USE_NEW_32_CLI_OPTIONS)
                ccountCmd.append(" -verbose ");
            ccountCmd.append(" -clean ");
            ccountCmd.append(SharedUtil.getShellSafeString(cleaningCount, isPC()));
            ccountCmd.append(" -m ");
        }
        if (maximumMounts != null) {
            mmountsCmd = new StringBuffer(200);
            mmountsCmd.append("\"");
            mmountsCmd.append(getNbVmAdminCmdPath());
            mmountsCmd.append("vmchange\"" + " -h ");
            mmountsCmd.append(mediaManagerHost);
            if (USE_NEW_32_CLI_OPTIONS)
                mmountsCmd.append(" -verbose ");
            mmountsCmd.append(" -maxmounts ");
            mmountsCmd.append(SharedUtil.getShellSafeString(maximumMounts, isPC()));
            mmountsCmd.append(" -m ");
        }

        Vector commands = new Vector(10);
        for (int i = 0; i < volumes.length; i++) {

            if (volumes[i] != null) {
                boolean cleaning_tape = MediaTypeProvider.isCleaningTape(volumes[i].getMediaTypeIdentifier());
                debugPrint("VOLUME #" + i + "=" + volumes[i].getMediaID() + " " + volumes[i].getMediaTypeIdentifier()
                        + "  CLEANING TAPE? " + cleaning_tape);
                String mediaID = SharedUtil.getShellSafeString(volumes[i].getMediaID(), isPC());
                if (descCmd != null)
                    commands.addElement(new String(descCmd.toString() + mediaID));

                if (poolCmd != null && !cleaning_tape)
                    commands.addElement(new String(poolCmd.toString() + mediaID));

                if (expirationDate != null && !cleaning_tape)
                    commands.addElement(new String(expDateCmd.toString() + mediaID));

                if (mmountsCmd != null && !cleaning_tape)
                    commands.addElement(new String(mmountsCmd.toString() + mediaID));

                if (ccountCmd != null && cleaning_tape)
                    commands.addElement(new String(ccountCmd.toString() + mediaID));
            }
        }

        if (commands.size() < 1)
            return null;
        String[] cmdlines = new String[commands.size()];
        commands.copyInto(cmdlines);
        return cmdlines;
    }

    /**
     * This method builds the command-line argument list for the vmchange_
     * command. The new volume group is taken from the move volume information.
     * 
     *
     * @param moveVolumeInfo
     *            -  move volume information
     * @param serverName
     *            -  Name of the server to be acted upon
     * @return array of vmchange command arguments
     */
    public static String[] buildMoveVolumeCommand(VolumePortalInfo moveVolumeInfo, String serverName) {
        String[] cmdlines = null;
        VolumeInfo[] volumes = moveVolumeInfo.getVolumes();

        // return if nothing to do
        if (volumes == null || volumes.length < 1) {
            debugPrint("moveVolumes(): ERROR - no volumes");
            throw new IllegalArgumentException(ERRORMSG_MISSING_MEDIA_MANAGER);
        }

        // get volume group string
        String groupname = moveVolumeInfo.getNewVolumeGroup();

        // if group name is blank (not specified), we will add the media/volumes
        // to no-volume-group as for Manual Robot or new Standalone drive
        if (SharedUtil.isBlank(groupname)) {
            groupname = "---";
        } else if (!volumeGroupNameValidator_.isValid(groupname)) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_VOLUME_GROUP);
        }

        // get matrx information (rc1)
        Integer firstSlotNumber = moveVolumeInfo.getFirstSlotNumber();

        // get the robot information for the matrix
        RobotInfo robot = moveVolumeInfo.getNewRobotInfo();

        // fill in the vmchange command arguments for the robot
        String rtype = "";
        String robotNumber = "";
        String robotHost = ""; // <hostname>

        boolean updateBarcodes = false;
        StringBuffer robotParams = new StringBuffer(200);

        // Depending upon the type, add the robot information
        // a null robot means the volumes belong to a standalone device
        if (robot != null) {
            // robot is not standalone

            rtype = robot.getRobotTypeIdentifier();

            // ManualAdd robots don't need to update bar codes
            updateBarcodes = RobotTypeProvider.hasBarcodeReader(rtype);

            robotNumber = SharedUtil.nullToEmptyString(robot.getRobotNumberString());

            if (rtype.length() < 1) {
                debugPrint("moveVolumes(): ERROR - robot type is null/empty");
                throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOT);
            }
            if (robotNumber.length() < 1) {
                debugPrint("moveVolumes(): ERROR - robot number is null/empty");
                throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOT);
            }

            robotHost = robot.getRobotHost(); // host of robot
            if (robotHost.length() < 1) {
                debugPrint("moveVolumes(): ERROR - robot host is null/empty");
                throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOT);
            }

            // build robot parameter string
            robotParams.append(" -rt ");
            robotParams.append(rtype);
            robotParams.append(" -rn ");
            robotParams.append(robotNumber);
            robotParams.append(" -rh ");
            robotParams.append(robotHost);
        }

        debugPrint("  ARGUMENTS: ");
        debugPrint(" robot type: " + rtype);
        debugPrint(" robot Number: " + robotNumber);
        debugPrint(" robot host: " + robotHost);
        debugPrint(" volume group: " + groupname);
        debugPrint(" rc1 (first slot number):  " + firstSlotNumber);

        Vector commands = new Vector(volumes.length * 2);

        // externally, we named the command type as 'move'
        // internally, it really is a 'move and re-inventory' operation.

        // build the prefix for vmchange -res command with -rh param
        StringBuffer prefix = new StringBuffer(200);

        // quote the command path, since it may contain non-alphanumeric chars
        prefix.append("\"");
        prefix.append(getNbVmAdminCmdPath());
        prefix.append("vmchange\"");
        // <server host> on which command to run
        prefix.append(" -h ");
        prefix.append(serverName);

        // vmchange command with res option
        // -res triggers -api_map, then update volidb records
        prefix.append(" -res ");
        prefix.append(" -verbose ");

        StringBuffer vmqueryPrefix = new StringBuffer(200);
        vmqueryPrefix.append("\"");
        vmqueryPrefix.append(getNbVmAdminCmdPath());
        vmqueryPrefix.append("vmquery\"");
        vmqueryPrefix.append(" -h ");
        vmqueryPrefix.append(serverName);

        StringBuffer otherParams = new StringBuffer(200);

        // we have to use vmchange -v
        otherParams.append(" -v ");
        otherParams.append(groupname);

        // loop through volumes, and execute vmchange -res for each volume
        for (int i = 0; i < volumes.length; i++) {

            if (volumes[i] == null) {
                debugPrint("buildCommands() - ERROR volumes[" + i + "] is null/empty");
                continue;
            }

            StringBuffer cmdline = new StringBuffer(400);
            // restart w/ prefix vmchange -res
            cmdline.append(prefix);

            if (robot != null) {
                cmdline.append(robotParams);
            } else {
                /*
                 * if the volume belongs to a standalone volume, need to
                 * specify the robot host.
                 */
                String standalone_host = volumes[i].getRobotHost();
                if ((SharedUtil.isBlank(standalone_host)) || (standalone_host.equals("none")))
                    standalone_host = serverName;
                cmdline.append(" -rh ");
                cmdline.append(standalone_host);
            } // end of else

            cmdline.append(firstSlotNumber != null ? " -rc1 " + (firstSlotNumber.intValue() + i) : " ");

            if (MediaTypeProvider.isOptical(volumes[i].getMediaType())) {
                cmdline.append(" -rc2 ");
                cmdline.append(volumes[i].getSide());
            }

            // add info for add the volume to the group
            cmdline.append(" -m ");
            cmdline.append(SharedUtil.getShellSafeString(volumes[i].getMediaID(), isPC()));
            cmdline.append(" -mt ");
            cmdline.append(volumes[i].getMediaTypeIdentifier());
            cmdline.append(otherParams);
            commands.addElement(cmdline.toString());

            // if robot has bar code reader, we need to update bar codes
            if (updateBarcodes == true) {
                cmdline = new StringBuffer(400);

                // RESTART the buffer to get vmquery cmd prefix
                cmdline.append(vmqueryPrefix);

                cmdline.append(" -vubc ");
                cmdline.append(SharedUtil.getShellSafeString(volumes[i].getMediaID(), isPC()));

                cmdline.append(" -noshowvubc");

                commands.addElement(cmdline.toString());
            } // check if we need to update volidb for bar codes
        } // end of loop being all volumes

        cmdlines = new String[commands.size()];
        commands.copyInto(cmdlines);

        return cmdlines;
    } // end of buildMoveVolumeCommand

    /**
     * Build the vmchange command-line arguments that move volumes to a new
     * volume group.
     * 
     *
     * @param changeVolumeGroupInfo
     *            - change volume group information
     * @param serverName
     *            - Name of the server to be acted upon
     * @return array of vmchange command arguments
     */
    public static String[] changeVolumeGroupCommand(VolumePortalInfo changeVolumeGroupInfo, String serverName) {
        VolumeInfo[] volumes = changeVolumeGroupInfo.getVolumes();
        // get volume group string
        String groupname = changeVolumeGroupInfo.getNewVolumeGroup();

        Vector commands = new Vector(volumes.length);

        // build the commands
        StringBuffer prefix = new StringBuffer(200);

        prefix.append("\"");
        prefix.append(getNbVmAdminCmdPath());
        prefix.append("vmchange\"");
        // <server host> on which command to run
        prefix.append(" -h ");
        prefix.append(serverName);
        prefix.append(" -verbose ");
        prefix.append(" -new_v ");
        prefix.append(SharedUtil.getShellSafeString(groupname, isPC()));
        prefix.append(" ");

        // loop through volumes, and execute vmchange -new_v for each volume
        for (int i = 0; i < volumes.length; i++) {

            if (volumes[i] == null || SharedUtil.isBlank(volumes[i].getMediaID())) {
                continue;
            }

            StringBuffer cmdline = new StringBuffer(200);
            // add volumes
            cmdline.append(prefix);
            cmdline.append(" -m ");
            cmdline.append(SharedUtil.getShellSafeString(volumes[i].getMediaID(), isPC()));
            commands.addElement(cmdline.toString());
        }

        String cmdlines[] = new String[commands.size()];
        commands.copyInto(cmdlines);

        return (cmdlines);
    } // end of changeVolumeGroupCommand

    public static String buildMoveVolumeGroupCommandHelper(String volumeGroupName, RobotInfo robot,
            StringBuffer robotParams, String serverName) {
        // build the prefix
        StringBuffer prefix = new StringBuffer(200);

        // quote the command path, since it may contain non-alphanumeric chars
        prefix.append("\"");
        prefix.append(getNbVmAdminCmdPath());
        prefix.append("vmchange\"");

        // <server host> on which command to run
        prefix.append(" -h ");
        prefix.append(serverName);

        // vmchange command with vg_res option
        // -vg_res triggers -api_map, then update volidb records
        prefix.append(" -vg_res ");
        prefix.append(" -verbose ");

        StringBuffer otherParams = new StringBuffer(200);
        // we have to use vmchange -v
        otherParams.append(" -v ");
        otherParams.append(SharedUtil.getShellSafeString(volumeGroupName, isPC()));

        StringBuffer cmdline = new StringBuffer(400);
        // add prefix: vmchange -vg_res
        cmdline.append(prefix);

        if (robot != null) {
            cmdline.append(robotParams);
        } else {
            // added for standalone devices
            robotParams.append(" -rt ");
            robotParams.append("none");
            robotParams.append(" -rn ");
            robotParams.append("none");
            // host does not matter, when filling rt & rn with "none"
            robotParams.append(" -rh ");
            robotParams.append("none");
            cmdline.append(robotParams);
        }

        cmdline.append(otherParams);

        String commandline = cmdline.toString();

        return commandline;
    } // end of buildMoveVolumeGroupCommandHelper

    /**
     * Build the vmchange command-line argument for changeVolumes().
     * 
     *
     * @param changeVolumeInfo
     *            - change volume information
     * @param serverName
     *            - Name of the server to be acted upon
     * @return array of vmchange command arguments
     */
    public static String[] buildChangeVolumeCommand(VolumePortalInfo changeVolumeInfo, String serverName) {
        VolumeInfo[] volumes = changeVolumeInfo.getVolumes();
        String description = changeVolumeInfo.getNewDescription();
        Long expirationDate = changeVolumeInfo.getNewExpirationDate();
        Integer volumePoolNumber = changeVolumeInfo.getNewVolumePoolNumber();
        String cleaningCount = changeVolumeInfo.getNewCleaningCount();
        String maximumMounts = changeVolumeInfo.getNewMaximumMounts();

        debugPrint("  vmchange ARGUMENTS: ");
        debugPrint("        new description: " + ((description == null) ? "DO NOT CHANGE" : description));
        debugPrint("    new expiration date: " + expirationDate);
        debugPrint("        new volume pool: "
                + ((volumePoolNumber == null) ? "DO NOT CHANGE" : "" + volumePoolNumber.intValue()));
        debugPrint("     new cleaning count: " + ((cleaningCount == null) ? "DO NOT CHANGE" : cleaningCount));
        debugPrint("     new maximum mounts: " + ((maximumMounts == null) ? "DO NOT CHANGE" : maximumMounts));
        debugPrint("               #volumes: " + ((volumes == null) ? 0 : volumes.length));

        String[] cmdlines = buildChangeCommands(volumes, serverName, description, expirationDate, volumePoolNumber,
                cleaningCount, maximumMounts, true);

        return cmdlines;
    }

    /**
     * buildMoveVolumeGroupCommand() - Builds command-line argument list for
     * vmchange. Used to move all volumes in a volume group to a new robot.
     * <p>
     * vmchange -h &lt;server&gt; -vg_res -verbose -rt &lt;robot type&gt; -rn
     * &lt;robot #&gt; -rh &lt;robot host&gt; -v &lt;volume group&gt;
     * 
     *
     * @param moveInfo
     *            -  move volume group information
     * @param serverName
     *            -  Name of the server to be acted upon
     * @return nbvmadm "vmchange -vg_res" command string for volume group reloc.
     */
    public static String buildMoveVolumeGroupCommand(VolumePortalInfo moveInfo, String serverName) {
        String volumeGroupName = moveInfo.getVolumeGroup();

        if (volumeGroupName == null || SharedUtil.isBlank(volumeGroupName)) {
            debugPrint("moveVolumeGroup(): ERROR - null VolumeGroupName");
            throw new java.lang.IllegalArgumentException(ERRORMSG_INVALID_ROBOT);
        }
        RobotInfo robot = moveInfo.getRobot();

        // fill in the vmchange command arguments for the robot
        String rtype = ""; // <robot type>
        String robotNumber = ""; // <robot number>
        String robotHost = ""; // <hostname>

        // Depending upon the type, add the robot information
        StringBuffer robotParams = new StringBuffer(200);
        if (robot != null) {

            rtype = robot.getRobotTypeIdentifier();

            robotNumber = SharedUtil.nullToEmptyString(robot.getRobotNumberString()).trim();

            if (rtype.length() < 1) {
                debugPrint("moveVolumeGroup(): ERROR - robot type is null/empty");
                throw new java.lang.IllegalArgumentException(ERRORMSG_INVALID_ROBOTTYPE);
            }
            if (robotNumber.length() < 1) {
                debugPrint("moveVolumeGroup(): ERROR - robot number is null/empty");
                throw new java.lang.IllegalArgumentException(ERRORMSG_INVALID_ROBOTNUMBER);
            }

            robotHost = robot.getRobotHost(); // host of robot
            if (robotHost.length() < 1) {
                debugPrint("moveVolumeGroup(): ERROR - robot host is null/empty");
                throw new java.lang.IllegalArgumentException(ERRORMSG_INVALID_ROBOTHOST);
            }

            // build the robot parameter string
            // Note: need to specify robot-rtype instead of roboticmedia
            robotParams.append(" -rt ");
            robotParams.append(rtype);
            robotParams.append(" -rn ");
            robotParams.append(robotNumber);

            robotParams.append(" -rh ");
            robotParams.append(robotHost);

        }

        debugPrint("  ARGUMENTS: ");
        debugPrint(" robot type: " + rtype);
        debugPrint(" robot Number: " + robotNumber);
        debugPrint(" robot host: " + robotHost);

        return buildMoveVolumeGroupCommandHelper(volumeGroupName, robot, robotParams, serverName);
    } // end of buildMoveVolumeGroupCommand

    /**
     * This method builds the pre-eject command for an ACS robot.
     * <p>
     * vmchange -h &lt;server&gt; -pre_eject -res -rt &lt;robot type&gt; -rn
     * &lt;robot number&gt; -rh &lt;host&gt;
     * <p>
     * 
     *
     * @param rn
     *            - robot number
     * @param rt
     *            - robot type
     * @param rh
     *            - robot host for robot of rn number.
     * @param serverName
     *            - Name of the server
     */
    public static String buildFetchACSRobotCommand(int rn, String rt, String rh, String serverName) {
        StringBuffer sb = new StringBuffer();

        sb.append("\"").append(getNbVmAdminCmdPath()).append("vmchange\"").append(" -h ").append(serverName)
                .append(" -pre_eject -res -rt " + rt + " -rn " + rn + " -rh " + rh);

        String cmd = sb.toString();
        return cmd;
    } // end of buildFetchACSRobotCommand

    /**
     * This method builds the command to get robot drive information. The
     * drive information is used to eject volumes from the robot.
     * <p>
     * vmchange -res -robot_info
     *
     * @param rn
     *            - robot number
     * @param rt
     *            - robot type
     * @param robotHost
     *            - robot host for robot of rn number.
     */
    public static String buildTLDTL8RobotCommand(int rn, String rt, String robotHost) {
        String cmd = "\"" + getNbVmAdminCmdPath() + "vmchange\"" + " -res -robot_info -rn " + rn + " -rt " + rt
                + " -rh " + robotHost;
        return cmd;
    } // end of buildTLDTL8RobotCommand

    /**
     * This method builds the command prefix to eject a list of volumes.
     * 
     *
     * @param volumes
     *            -  array of volumes to eject
     * @param ejectType_
     *            -  ejectType indicating type of robot / media that will be
     *            ejected
     * @param serverName_
     *            -  Name of the server
     * @param robotHost_
     *            -  name of robot host being used to perform the with command
     *            initially
     * @return StringBuffer containing the eject command
     */
    public static StringBuffer buildVolumeEjectCommand(VolumeInfo[] volumes, int ejectType_, String serverName_,
            String robotHost_) {
        VolumeInfo volumeInfo_ = volumes[0];
        RobotInfo robot_ = volumes[0].getRobotInfo();

        StringBuffer cmdline = new StringBuffer(100);

        // call NbVmAdminCmd.vmchange_
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmchange\" -h ");
        cmdline.append(serverName_);

        if ((ejectType_ == 1) || (ejectType_ == 3) || (ejectType_ == 4)) {
            cmdline.append(" -pre_eject -rn ");
        } else {
            cmdline.append(" -robot_info -rn ");
        }

        cmdline.append(robot_.getRobotNumberString());

        // specify the robot host to run command: depending on the eject
        // type, either the given robot host or the host of the first volume
        cmdline.append(" -rh ");
        if ((ejectType_ != 1) && (ejectType_ != 4)) {
            cmdline.append(volumeInfo_.getRobotHost());
        } else {
            cmdline.append(robotHost_);
        }

        // add the list of media that will be ejected
        StringBuffer mediaListBuffer = new StringBuffer(100);
        mediaListBuffer.append(volumes[0].getMediaID());
        int volumesLength_ = volumes.length;
        for (int i = 1; i < volumesLength_; i++) {
            mediaListBuffer.append(":" + volumes[i].getMediaID());
        }
        String mediaIDList_ = mediaListBuffer.toString();

        if ((ejectType_ == 1) || (ejectType_ == 3) || (ejectType_ == 4)) {
            cmdline.append(" -ml ");
            cmdline.append(SharedUtil.getShellSafeString(mediaIDList_, isPC()));
        }

        cmdline.append(" -rt ");
        cmdline.append(robot_.getRobotTypeIdentifier());

        cmdline.append(" -res ");

        return cmdline;

    } // end of buildVolumeEjectCommand

    /**
     * This method builds vmchange command to eject a list of volumes.
     * 
     *
     * @param ejectType_
     *            -  ejectType indicating type of robot / media that will be
     *            ejected
     * @param robot_
     *            -  robot from which the media will be ejected
     * @param map_
     *            -  name of the map being used for the ejection
     * @param serverName_
     *            -  Name of the server
     * @param robotHost_
     *            -  name of robot host being used to perform the with command
     *            initially
     * @param mediaIDList_
     *            -  list of media to eject in volume:volume:volume format
     * @param volumeInfo_
     *            -  first volume to eject
     * @return StringBuffer containing the eject command
     */
    public static StringBuffer buildEjectMediaCommand(int ejectType_, RobotInfo robot_, String map_,
            String serverName_, String robotHost_, String mediaIDList_, VolumeInfo volumeInfo_) {
        StringBuffer cmdline = new StringBuffer(100);

        // call NbVmAdminCmd.vmchange_
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmchange\" -h ");
        cmdline.append(serverName_);

        if (ejectType_ == 1) {
            cmdline.append(" -api_eject -map ");
            cmdline.append(SharedUtil.getShellSafeString(map_, isPC()));
        } else {
            cmdline.append(" -multi_eject ");
            if ((ejectType_ == 3) || (ejectType_ == 4)) {
                cmdline.append(" -map ");
                cmdline.append(SharedUtil.getShellSafeString(map_, isPC()));
            }
        }

        cmdline.append(" -res ");
        cmdline.append(" -ml ");
        cmdline.append(SharedUtil.getShellSafeString(mediaIDList_, isPC()));

        cmdline.append(" -rt ");
        cmdline.append(robot_.getRobotTypeIdentifier());
        cmdline.append(" -rn ");
        cmdline.append(robot_.getRobotNumberString());

        // specify the robot host to run command: depending on the eject
        // type, either the given robot host or the host of the first volume
        cmdline.append(" -rh ");
        if ((ejectType_ != 1) && (ejectType_ != 4)) {
            cmdline.append(volumeInfo_.getRobotHost());
        } else {
            cmdline.append(robotHost_);
        }

        return cmdline;

    } // end of buildEjectMediaCommand

    public static StringBuffer buildPollingEjectStatusCommand(String serverName_, RobotInfo robot_, String robotHost_,
            String map_, VolumeInfo volumeInfo_, String mediaIDList_, int ejectType_) {
        StringBuffer cmdline = new StringBuffer(100);

        // call NbVmAdminCmd.vmchange_
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmchange\" -h ");
        cmdline.append(serverName_);

        cmdline.append(" -verify_eject ");
        if ((ejectType_ == 1) || (ejectType_ == 4)) {
            cmdline.append(" -map ");
            cmdline.append(SharedUtil.getShellSafeString(map_, isPC()));
        }

        cmdline.append(" -rn ");
        cmdline.append(robot_.getRobotNumberString());

        // specify the robot host to run command: depending on the eject
        // type, either the given robot host or the host of the first volume
        cmdline.append(" -rh ");
        if ((ejectType_ != 1) && (ejectType_ != 4)) {
            cmdline.append(volumeInfo_.getRobotHost());
        } else {
            cmdline.append(robotHost_);
            cmdline.append(" -ml ");
            cmdline.append(SharedUtil.getShellSafeString(mediaIDList_, isPC()));
        }

        cmdline.append(" -rt ");
        cmdline.append(robot_.getRobotTypeIdentifier());

        cmdline.append(" -res ");

        return cmdline;

    } // end of buildPollingEjectStatusCommand

    public static StringBuffer buildEjectAbortOrContinueCmd(String action, RobotInfo robotInfo, VolumeInfo volumeInfo,
            String serverName) {
        StringBuffer cmdline = new StringBuffer(100);

        // call NbVmAdminCmd.vmchange_
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmchange\" -h ");
        cmdline.append(serverName);
        cmdline.append(action);
        cmdline.append(" -rn ");
        cmdline.append(robotInfo.getRobotNumberString());

        cmdline.append(" -rh ");
        cmdline.append(volumeInfo.getRobotHost());

        cmdline.append(" -rt ");
        cmdline.append(robotInfo.getRobotTypeIdentifier());

        cmdline.append(" -res ");

        return cmdline;

    } // end of buildEjectAbortOrContinueCmd

    /**
     * This method builds vmchange command that indicates eject complete.
     * 
     *
     * @param serverName_
     *            -  Name of the server
     * @param robot_
     *            -  robot from which the media will be ejected
     * @param robotHost_
     *            -  name of robot host being used to perform the with command
     *            initially
     * @param volumeInfo
     *            -  first volume to eject
     * @param map_
     *            -  name of the map being used for the ejection
     * @param ejectType_
     *            -  ejectType indicating type of robot / media that will be
     *            ejected
     * @return StringBuffer containing the eject command
     */
    public static StringBuffer buildACSEjectCompleteCommand(String serverName_, RobotInfo robot_, String robotHost_,
            VolumeInfo volumeInfo, String map_, int ejectType_) {
        StringBuffer cmdline = new StringBuffer(100);

        // call NbVmAdminCmd.vmchange_
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmchange\" -h ");
        cmdline.append(serverName_);

        cmdline.append(" -verify_eject -request_complete -map ");
        cmdline.append(SharedUtil.getShellSafeString(map_, isPC()));

        cmdline.append(" -rn ");
        cmdline.append(robot_.getRobotNumberString());

        cmdline.append(" -rh ");
        if ((ejectType_ != 1) && (ejectType_ != 4)) {
            cmdline.append(volumeInfo.getRobotHost());
        } else {
            cmdline.append(robotHost_);
        }

        cmdline.append(" -rt ");
        cmdline.append(robot_.getRobotTypeIdentifier());

        cmdline.append(" -res ");
        return cmdline;

    } // end of buildACSEjectCompleteCommand

} // end of class VmChangeCommandBuilder
