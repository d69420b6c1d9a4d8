package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.common.server.VMangle;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.CredentialInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.shared.admin.DeviceManagerConstants;
import vrts.shared.admin.DeviceMonitorConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * This class makes (Calls to vmoprcmd) and greps other useful informatoin from
 * the command
 */
public class VmoprcmdCommandBuilder extends AbstractCommandBuilder
        implements DeviceManagerConstants, LocalizedConstants, DeviceMonitorConstants, PortalConstants {
    /**
     * Builds the command to get drives
     *
     * @param mediaManager
     *              the media manager
     * @return the command string
     */
    public static String buildGetDrivesCommand(String mediaManager) {
        StringBuilder cmd = new StringBuilder(400);

        cmd.append("\"");
        cmd.append(getNbVmAdminCmdPath());
        cmd.append("vmoprcmd\" -h ");
        cmd.append(mediaManager);
        cmd.append(" -clean ");
        cmd.append(SharedUtil.getShellSafeString(" -L -java ", isPC()));

        String cmdline = cmd.toString();

        return cmdline;
    }

    /**
     * Builds the command to Clean devices
     *
     * @param drives
     *              drives info
     * @param operation
     *              operation type
     * @param frequency
     *              frequency
     * @return String array of command lines
     */
    public static String[] buildCleanDriveCommand(DriveInfo[] drives, int operation, int frequency) {
        String[] cmdlines = new String[drives.length];
        for (int i = 0; i < drives.length; ++i) {
            StringBuilder cmd = new StringBuilder(400);

            cmd.append("\"");
            cmd.append(getNbVmAdminCmdPath());
            cmd.append("vmoprcmd\" -h ");
            cmd.append(drives[i].getDeviceHostname());
            cmd.append(" -clean ");

            String driveName = drives[i].getDeviceName();

            // build the cleaning options
            String cleanArgs;

            switch (operation) {
                case 0:
                    cleanArgs = SharedUtil.getShellSafeString(" -java -C " + driveName, isPC());

                    break;

                case 1:
                    cleanArgs = SharedUtil.getShellSafeString(" -java -M " + driveName, isPC());

                    break;

                case 2:
                    cleanArgs = SharedUtil.getShellSafeString(" -java -F " + driveName + " " + frequency, isPC());

                    break;

                default:
                    cleanArgs = new String("");
            }

            cmd.append(cleanArgs);
            cmdlines[i] = cmd.toString();
        }

        return cmdlines;
    }

    /**
     * Builds the command to delete the given drive
     *
     * @param hostname
     *              host on which to delete
     * @param drive
     *              info of the drive to delete
     * @return StringBuilder containing the commang to be executed
     */
    public static StringBuilder buildDeleteDriveCommand(String hostname, DriveInfo drive) {
        // build the command line
        StringBuilder cmdline = new StringBuilder(200);

        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(hostname);
        cmdline.append(" -devconfig ");

        String driveName = drive.getDriveName();

        if (SharedUtil.isBlank(driveName)) {
            cmdline.append(SharedUtil.getShellSafeString(" -delete -drive -index " + drive.getDriveIndex()));
        } else {
            cmdline.append(SharedUtil.getShellSafeString(" -delete -drive -asciiname " + driveName));
        }

        return cmdline;
    }

    /**
     * Assembles the command line for saving the vdbhost
     *
     * @param deviceHost
     *              reference to the host
     * @param vDBHost
     *              reference to vmdb host
     * @param pc
     *              true if the VM server it on PC,false if Unix
     * @return StringBuffer containing devconfig command
     */
    public static StringBuffer buildDevconfigSavmhostCommand(String deviceHost, String vDBHost, boolean pc) {
        // build the options for devconfig -savmhost
        String devconfigOptions = " -savmhost " + vDBHost;

        // form the cmd
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(deviceHost);
        cmdline.append(" -devconfig ");
        cmdline.append(SharedUtil.getShellSafeString(devconfigOptions, pc));

        return cmdline;
    }

    /**
     * Assembles the command line auto configure synchronization
     *
     * @param deviceHost
     *              reference to the host (media manager)
     * @param pc
     *              true if the VM server it on PC,false if Unix
     * @return StringBuffer containing synchronization command
     */
    public static StringBuffer buildAutoconfigSyncCommand(String deviceHost, boolean pc) {
        // form the cmd
        StringBuffer cmdline = new StringBuffer(30);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(deviceHost);
        cmdline.append(" -autoconfig ");
        cmdline.append(SharedUtil.getShellSafeString(" -sync ", pc));

        return cmdline;
    }

    /**
     * Assembles the command line for verification of ndmp credentials
     *
     * @param mediaServer
     *              reference to the media server
     * @param ndmpHost
     *              is ndmp host
     * @param userID
     *              is the user id
     * @param password
     *              is the password
     * @param key
     *              encrypted key
     * @return String which is the command line
     */
    public static String buildVerifyNDMPCredentialsCommand(String mediaServer, String ndmpHost, String userID,
            String password, String key) {
        // form the cmd
        StringBuilder cmdline = new StringBuilder(50);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(mediaServer);
        cmdline.append(" -autoconfig ");

        StringBuilder verifyArgs = new StringBuilder(50);
        verifyArgs.append("-verify ");
        verifyArgs.append(ndmpHost);

        if (userID != null) {
            verifyArgs.append(" -user_id ");
            verifyArgs.append(userID);
        }

        if (password != null) {
            verifyArgs.append(" -password ");
            verifyArgs.append(password);
        }

        if (key != null) {
            verifyArgs.append(" -key ");
            verifyArgs.append(key);
        }

        cmdline.append(SharedUtil.getShellSafeString(verifyArgs.toString(), isPC()));

        return cmdline.toString();
    }

    /**
     * Builds the 'vmoprcmd' command for 'deleteRobot()'.
     *
     * @param robotNumberList
     *              list of number of robots to be deleted
     * @param host
     *              reference to the host
     * @param pc
     *              true if the VM server it on PC,false if Unix
     * @return StringBuilder containing the command
     */
    public static StringBuilder buildDeleteRobotCommand(String robotNumberList, String host, boolean pc) {
        String devconfigArgs = SharedUtil.getShellSafeString(" -multiple_delete -robot " + robotNumberList, pc);

        // form the cmd
        StringBuilder cmdline = new StringBuilder(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(host);
        cmdline.append(" -devconfig ");
        cmdline.append(devconfigArgs);

        return cmdline;
    }

    /**
     * Builds the 'vmoprcmd' command for 'createUpdateRobot()'.
     *
     * @param mode
     *              is the add mode
     * @param robotNumber
     *              is the robot number
     * @param ident
     *              is the robot type
     * @param options
     *              options to be passed
     * @param vdbhost
     *              reference to vmdb host
     * @param host
     *              reference to the host
     * @param pc
     *              true if the VM server it on PC,false if Unix
     * @return StringBuilder containing devconfig command
     */
    public static StringBuilder buildCreateUpdateRobotCommand(int mode, int robotNumber, String ident, String options,
            String vdbhost, String host, boolean pc) {
        StringBuilder devconfigString = new StringBuilder(200);

        // Append the -add/-update options (401 is the add mode)
        devconfigString.append(mode == 401 ? " -add " : " -update ");

        // Append the robot number
        devconfigString.append(" -robot ");
        devconfigString.append(robotNumber);

        // Append the robtype
        devconfigString.append(" -robtype ");
        devconfigString.append(ident);

        // append the options
        devconfigString.append(options);

        // Append the vdbhost
        devconfigString.append(" -vdbhost ");
        devconfigString.append(vdbhost);

        // form the cmd
        StringBuilder cmdline = new StringBuilder(400);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(host);
        cmdline.append(" -devconfig ");
        cmdline.append(SharedUtil.getShellSafeString(devconfigString.toString(), pc));

        return cmdline;
    }

    /**
     * Builds the command line to get the robot list.
     *
     * @param hostname
     *              the name of the master server
     * @param nbAdminCmdPath
     *              path to admincmd
     * @param simulateAutoDiscovery
     *              flag to simulate autodiscovery
     * @param isPC
     *              flag to know if it is in PC platform
     * @return StringBuilder object with the constructed command line
     */
    public static StringBuilder fetchRobotListCommand(String hostname, String nbAdminCmdPath,
            int simulateAutoDiscovery, boolean isPC) {
        // build the options for autoconfig
        StringBuilder cmdline = new StringBuilder(200);

        cmdline.append("\"");
        cmdline.append(nbAdminCmdPath);
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(hostname);
        cmdline.append(" -autoconfig ");

        StringBuilder autoconf = new StringBuilder(30);

        // If the simuMode is Full on then also pass in the debug flag
        if (simulateAutoDiscovery == 2) {
            autoconf.append(" -debug");
        }
        autoconf.append(" -java -r ");
        cmdline.append(SharedUtil.getShellSafeString(autoconf.toString(), isPC));

        return cmdline;
    }

    /**
     * Builds the command to "Assign" or "Deny" a request method of Managed
     * Device Request class.
     *
     * @param action
     *              action to be performed assign or deny
     * @param devHost
     *              is the name of the device host
     * @param requestID
     *              is the request id
     * @param driveIndex
     *              is the selected drive index
     * @return StringBuffer containing devconfig command
     */
    public static StringBuffer buildAssignDriveRequestCommand(String action, String devHost, int requestID,
            int driveIndex) {
        StringBuffer cmdline = new StringBuffer(200);

        cmdline.append("\"" + getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" ");

        // append devHost
        if (devHost != null && !devHost.equals("")) {
            cmdline.append(" -h ");
            cmdline.append(devHost);
        }

        // append option
        if (action.equals("assign-request")) {
            // assign option
            cmdline.append(" -assign ");
            cmdline.append(driveIndex);
            cmdline.append(" ");
            cmdline.append(requestID);
        } else if (action.equals("deny-request")) {
            // deny option
            cmdline.append(" -deny ");
            cmdline.append(requestID);
        } else if (action.equals("resubmit-request")) {
            // resubmit option
            cmdline.append(" -resubmit ");
            cmdline.append(requestID);
        } else if (action.equals("display-pending-action")) {
            // display pending action
            cmdline.append(" -xdpa ");
            cmdline.append(requestID);
        }

        return cmdline;
    }

    /**
     * Assembles the command line for adding/updating ndmp credentials
     *
     * @param deviceHost
     *              reference to the host
     * @param filerName
     *              name of the ndmp host being added
     * @param user
     *              name of the user
     * @param password
     *              password of the user
     * @param randNum
     *              random key
     * @param addCommand
     *              true if add command, false for update
     * @param pc
     *              true if the VM server it on PC,false if Unix
     * @return StringBuffer containing devconfig command
     */
    public static StringBuffer buildAddUpdateNDMPServerCommand(String deviceHost, String filerName, String user,
            String password, String randNum, boolean addCommand, boolean pc) {
        // form the cmd
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(deviceHost);
        cmdline.append(" -set_ndmp_attr ");

        StringBuilder shellStr = new StringBuilder(200);

        shellStr.append(" -preencoded");
        shellStr.append(" -key ");
        shellStr.append(randNum);

        if (addCommand) {
            shellStr.append(" -gui -insert -auth ");
        } else // update
        {
            shellStr.append(" -gui -update -auth ");
        }

        shellStr.append(filerName + " ");
        shellStr.append(user + " ");
        shellStr.append(password);

        cmdline.append(SharedUtil.getShellSafeString(shellStr.toString(), pc));

        return cmdline;
    }

    public static StringBuffer buildVerifyNDMPAttrCommand(String deviceHost, String filerName) {
        StringBuffer verifyCmdline = new StringBuffer(200);
        verifyCmdline.append("\"");
        verifyCmdline.append(getNbVmAdminCmdPath());
        verifyCmdline.append("vmoprcmd\" -h ");
        verifyCmdline.append(deviceHost);
        verifyCmdline.append(" -set_ndmp_attr ");
        verifyCmdline.append(" ");
        verifyCmdline.append(SharedUtil.getShellSafeString("-quiet -verify " + filerName, isPC()));

        return verifyCmdline;
    }

    /**
     * Assembles the command line for deleting ndmp credentials
     *
     * @param deviceHost
     *              reference to the host
     * @param filerName
     *              name of the ndmp host being deleted
     * @param pc
     *              true if the VM server it on PC,false if Unix
     * @return StringBuffer containing devconfig command
     */
    public static StringBuffer buildDeleteNDMPServerCommand(String deviceHost, String filerName, boolean pc) {
        // form the cmd
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(deviceHost);
        cmdline.append(" -set_ndmp_attr ");

        StringBuilder shellStr = new StringBuilder(200);

        shellStr.append(" -gui -delete -auth ");
        shellStr.append(filerName);

        cmdline.append(SharedUtil.getShellSafeString(shellStr.toString(), pc));

        return cmdline;
    }

    /**
     * Returns the "vmoprcmd" command line to get pending action for the given
     * request id on the given drive host
     *
     * @param devHost
     *              is the name of the device host
     * @param requestID
     *              is the request id
     * @return StringBuilder containing command
     */
    public static StringBuilder buildDisplayPendingActionCommand(String devHost, int requestID) {
        StringBuilder cmdline = new StringBuilder(200);

        cmdline.append("\"" + getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(devHost);

        cmdline.append(" -xdpa ");
        cmdline.append(requestID);

        return cmdline;
    }

    /**
     * Builds an existing devconfig command to delete one or more drives from a
     * host by ASCII names
     *
     * @param devHost
     *              host to delete drives from
     * @param driveName
     *              drive name used to identity the drive
     * @return StringBuffer containing command to delete drives
     */
    public static StringBuffer builddeleteDrivesByAsciiNameCommand(String devHost, String driveName) {
        // form the cmd
        String devconfigArgs = SharedUtil.getShellSafeString(" -delete -drive -asciiname " + driveName, isPC());
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"" + getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(devHost);
        cmdline.append(" -devconfig ");
        cmdline.append(devconfigArgs);

        return cmdline;
    }

    /**
     * Builds an existing devconfig command to delete one or more drives from a
     * host by device index
     *
     * @param driveIndexList
     *              comma-seperated drive Index list
     * @param devHost
     *              host to delete drives from
     * @return StringBuffer containing command to delete drives given their
     *         index
     */
    public static StringBuffer buildDeleteDrivesByHostCommand(String driveIndexList, String devHost) {
        // form the cmd
        String devconfigArgs = SharedUtil.getShellSafeString(" -multiple_delete -drive " + driveIndexList, isPC());
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"" + getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(devHost);
        cmdline.append(" -devconfig ");
        cmdline.append(devconfigArgs);

        return cmdline;
    }

    /**
     * Assembles the "devconfig" command line for to perform device action.
     *
     * @param devHost
     *              name of the device host
     * @param command
     *              name of the command
     * @return StringBuffer
     */
    public static StringBuffer buildPerformDriveActionCommand(String devHost, String command) {
        // form the cmd
        StringBuffer cmdline = new StringBuffer(300);
        cmdline.append("\"" + getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(devHost);
        cmdline.append(" -devconfig ");
        cmdline.append(SharedUtil.getShellSafeString(command, isPC()));

        return cmdline;
    }

    /**
     * This builds the actual command for performing a action on the drive.
     *
     * @param action
     *              action to be performed up or down
     * @param devHost
     *              is the name of the device host
     * @param driveIndex
     *              is the drive index to perform action on
     * @param comment
     *              comment is current comment set in gui
     * @return StringBuffer containing devconfig command
     */
    public static StringBuffer buildPerformDriveActionCommand(String action, String devHost, int driveIndex,
            String comment) {
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"" + getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(devHost);

        if (action.equals("avr-up-drive")) {
            cmdline.append(" -up ");
            cmdline.append(driveIndex);
        } else if (action.equals("opr-up-drive")) {
            cmdline.append(" -upopr ");
            cmdline.append(driveIndex);
        } else if (action.equals("down-drive")) {
            cmdline.append(" -down ");
            cmdline.append(driveIndex);
        } else if (action.equals("reset-drive")) {
            cmdline.append(" -reset ");
            cmdline.append(driveIndex);
        } else if (action.equals("change-drive-comment")) {
            cmdline.append(" -comment ");
            cmdline.append(driveIndex);
            cmdline.append(" " + SharedUtil.getShellSafeString(comment, isPC()));
        }

        return cmdline;
    }

    /**
     * This builds the actual command for performing an action on the drive's
     * path, (or Virtual Path for NDMP drives).
     *
     * @param action
     *              action to be performed (i.e. up & down)
     * @param hostName
     *              is the user selected host
     * @param driveName
     *              is the drive name for drive being operated on
     * @param drivePath
     *              is the serialized drive path data
     * @param port
     *              is the SCSI port number in drive path
     * @param bus
     *              is the SCSI bus in drive path
     * @param target
     *              is the SCSI target id in drive path
     * @param lun
     *              is the SCSI logical unit number in drive path
     * @param ndmpHost
     *              is the NDMP host for the drive; empty string if not an NDMP
     *              drive
     * @param driveIndex
     *              is the index for drive being operated on, used for pre
     *              Arapaho servers
     * @param preArapaho
     *              is true if the server is pre Arapaho
     * @return StringBuffer containing devconfig command
     */
    public static StringBuffer buildPerformDrivePathActionCommand(String action, String hostName, String driveName,
            String drivePath, String port, String bus, String target, String lun, String ndmpHost, int driveIndex,
            boolean preArapaho) {
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"" + getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(hostName);

        if (!preArapaho) {
            if (action.equals("avr-up-path")) {
                cmdline.append(" -upbyname ");
            } else if (action.equals("opr-up-path")) {
                cmdline.append(" -upoprbyname ");
            } else if (action.equals("down-path")) {
                cmdline.append(" -downbyname ");
            } else if (action.equals("reset-path")) {
                cmdline.append(" -resetbyname ");
            }
            cmdline.append(driveName);
            cmdline.append(" -path ");

            if (drivePath.equals("")) {
                cmdline.append("\"{" + port + "," + bus + "," + target + "," + lun + "}\"");
            } else {
                cmdline.append(drivePath);
            }

            if (!(ndmpHost.equals(""))) {
                cmdline.append(" -nh ");
                cmdline.append(ndmpHost);
            }
        } else {
            // pre Arapaho format
            if (action.equals("avr-up-path")) {
                cmdline.append(" -up ");
                cmdline.append(driveIndex);
            } else if (action.equals("opr-up-path")) {
                cmdline.append(" -upopr ");
                cmdline.append(driveIndex);
            } else if (action.equals("down-path")) {
                cmdline.append(" -down ");
                cmdline.append(driveIndex);
            } else if (action.equals("reset-path")) {
                cmdline.append(" -reset ");
                cmdline.append(driveIndex);
            }
        }

        return cmdline;
    }

    /**
     * Helper method to construct the NDMP credentials command.
     *
     * @param useridChanged
     *              flag to check if userid changed
     * @param oldUserID
     *              previous userID
     * @param newUserID
     *              new userID
     * @param newPasswd
     *              new password
     * @param guiKey
     *              key for encryption
     * @return Entire buffer.toString()
     * @throws PortalException
     */
    public static String buildNDMPCredentialCommandHelper(boolean useridChanged, String oldUserID, String newUserID,
            String newPasswd, String guiKey) throws PortalException {
        StringBuilder cmdline = new StringBuilder();
        boolean passwdChange = false;

        if (!oldUserID.equals(newUserID)) {
            // userid has been modified
            if (SharedUtil.isBlank(newUserID)) {
                // userid was cleared, delete userid
                cmdline.append("-delete  -default_user_id");

                return cmdline.toString();
            } else // create add command
            {
                cmdline.append(" -add");
                cmdline.append("  -default_user_id  ");
                cmdline.append(newUserID);
                useridChanged = true;
            }
        } else if (!"".equals(oldUserID)) // had userid - update userid
        {
            cmdline.append(" -update");
            cmdline.append("  -default_user_id  ");
            cmdline.append(oldUserID);
            useridChanged = false;
        }

        // newPasswd is null if unchanged
        if (newPasswd != null) {
            cmdline.append(" -password ");

            // mangle the password
            String mangledPasswd = VMangle.mangle("<MANGLE_KEY>", guiKey, newPasswd);
            cmdline.append(mangledPasswd);
            passwdChange = true;
        } else {
            passwdChange = false;
        }

        if ((guiKey != null) && (guiKey.length() > 0)) {
            cmdline.append(" -key ");
            cmdline.append(guiKey);
        }

        // If the userId and password did not change, then we won't
        // regenerate this command line
        if (!useridChanged && !passwdChange) {
            return "";
        }

        return cmdline.toString();
    }

    /**
     * Builds the 'vmoprcmd' command for 'deleteRobot()'.
     *
     * @param robotNumberList
     *              list of number of robots to be deleted
     * @param host
     *              reference to the host
     * @return StringBuffer containing the command
     */
    public static StringBuffer buildDeleteRobotCommand(String robotNumberList, String host) {
        String devconfigArgs = SharedUtil.getShellSafeString(" -multiple_delete -robot " + robotNumberList, isPC());

        // form the cmd
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(host);
        cmdline.append(" -devconfig ");
        cmdline.append(devconfigArgs);

        return cmdline;
    }

    /**
     * Builds the 'vmoprcmd' command for 'createUpdateRobot()'.
     *
     * @param mode
     *              is the add mode
     * @param robotNumber
     *              is the robot number
     * @param ident
     *              is the robot type
     * @param options
     *              options to be passed
     * @param vdbhost
     *              reference to vmdb host
     * @param host
     *              reference to the host
     * @return StringBuffer containing devconfig command
     */
    public static StringBuffer buildAddOrUpdateRobotCommand(int mode, int robotNumber, String ident, String options,
            String vdbhost, String host) {
        StringBuffer devconfigString = new StringBuffer(200);

        // Append the -add/-update options (401 is the add mode)
        devconfigString.append(mode == 401 ? " -add " : " -update ");

        // Append the robot number
        devconfigString.append(" -robot ");
        devconfigString.append(robotNumber);

        // Append the robtype
        devconfigString.append(" -robtype ");
        devconfigString.append(ident);

        // append the options
        devconfigString.append(options);

        // Append the vdbhost
        devconfigString.append(" -vdbhost ");
        devconfigString.append(vdbhost);

        // form the cmd
        StringBuffer cmdline = new StringBuffer(400);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(host);
        cmdline.append(" -devconfig ");

        return cmdline.append(SharedUtil.getShellSafeString(devconfigString.toString(), isPC()));
    }

    /**
     * Gets all the robots to display in the wizard
     *
     * @param hostname
     *              name of the Media Manager
     * @param simulateAutoDiscovery
     *              running in simulation mode if flag is set
     * @return StringBuffer command line
     */
    public static StringBuffer buildGetRobotsCommand(String hostname, int simulateAutoDiscovery) {
        // build the options for autoconfig
        StringBuffer cmdline = new StringBuffer(200);

        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(hostname);
        cmdline.append(" -autoconfig ");

        StringBuilder autoconf = new StringBuilder(30);

        // If the simuMode is Full on then also pass in the debug flag
        if (simulateAutoDiscovery == 2) {
            autoconf.append(" -debug");
        }

        autoconf.append(" -java -r ");
        cmdline.append(SharedUtil.getShellSafeString(autoconf.toString(), isPC()));

        return cmdline;
    }

    /**
     * Builds the command required to get the external devices info.
     *
     * @param hostname
     *              host name of the media manager
     * @return StringBuffer The external devices info command
     */
    public static StringBuffer buildExternalInfoCommand(String hostname) {
        // form the cmd
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" ");
        cmdline.append(" -h ");
        cmdline.append(hostname);
        cmdline.append(" -extall");

        return cmdline;
    }

    /**
     * Builds the command to get information associated with a host, such as
     * vmproVersion and the lastUpdate, robots and drive counts present on the
     * host.
     *
     * @param hostname
     *              name of the host to get information about
     * @return StringBuffer command line
     */
    public static StringBuffer buildGetHostTypeCommand(String hostname) {
        StringBuffer cmdline = new StringBuffer(300);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(hostname);
        cmdline.append(" -hostinfo ");

        return cmdline;
    }

    /**
     * Builds the NDMP credentials command.
     *
     * @param _oldCredential
     *              old CredentialInfo
     * @param _newCredential
     *              new CredentialInfo
     * @return Entire buffer.toString()
     * @throws PortalException
     */
    public static String buildNDMPCredCommand(CredentialInfo _oldCredential, CredentialInfo _newCredential)
            throws PortalException {
        boolean useridChanged = false;
        String newPasswd = _newCredential.getPassword();

        // Now generate a GUI key
        String guiKey = SharedUtil.generateRandomNumInHex();

        String oldUserID = _oldCredential.getUserID();
        String newUserID = _newCredential.getUserID();

        return buildNDMPCredentialCommandHelper(useridChanged, oldUserID, newUserID, newPasswd, guiKey);
    }

    /**
     * Build the option string of the vmoprcmd command of the master server.
     *
     * @param activate
     *              set to true for activate option, false for deactivate
     *              option
     * @param hostname
     *              device host on which option is set
     */
    private static String buildActivateDeviceHostCommandOptions(boolean activate, String hostname) {
        StringBuilder devconfigString = new StringBuilder(200);
        devconfigString.append(" -h ");
        devconfigString.append(hostname);

        if (activate) {
            devconfigString.append(" -activate_host ");
        } else {
            devconfigString.append(" -deactivate_host ");
        }

        return devconfigString.toString();
    }

    /**
     * Build the command string of the vmoprcmd for activate option of the
     * master server.
     *
     * @param hostname
     *              device host on which option is set
     * @param operation
     *              set to true for activate option, false for deactivate
     *              option
     */
    public static StringBuffer buildActivateDeviceHostCmd(String hostname, boolean operation) {
        StringBuffer cmd = new StringBuffer(200);

        cmd.append("\"");
        cmd.append(getNbVmAdminCmdPath());
        cmd.append("vmoprcmd");
        cmd.append("\" ");
        cmd.append(buildActivateDeviceHostCommandOptions(operation, hostname));

        return cmd;
    }
}
