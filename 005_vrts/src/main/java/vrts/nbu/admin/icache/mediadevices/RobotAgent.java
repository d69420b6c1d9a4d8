package vrts.nbu.admin.icache.mediadevices;

import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;
import Symantec.NetBackup.SL.DeviceMgmt.DriveDiscoveryFacet;
import Symantec.NetBackup.SL.DeviceMgmt.DriveDiscoveryFacetHelper;
import Symantec.NetBackup.SL.DiscoveryFacet;
import Symantec.NetBackup.SL.NBSLOpException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;

import javax.security.auth.Subject;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.constants.LocalizedConstants;
import vrts.nbu.admin.icache.intf.IRobotAgent;
import vrts.nbu.admin.icache.mediadevices.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.parser.VmoprcmdCommandParser;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.PropertyChangeHistory;
import vrts.shared.utilities.SharedUtil;

/**
 * Controller class used to delete, add, modify robots
 */
public final class RobotAgent extends Agent
        implements VMConstants, PortalConstants, LocalizedConstants,
        MediaManagerConstants, IRobotAgent {

    private static final int MAX_RETRIES = 3;
    private ServerDelegate serverPortal;
    private HostSessionHelper hostSessionHelper;
    private DeviceManager deviceManager;
    private Subject subject;
    private String serverName;

    public RobotAgent(Subject subject, String serverName) {
        super(subject, serverName);
        this.subject = subject;
        this.serverName = serverName;
    }


    /**
     * Lazy initializer for {@link #serverPortal}.
     *
     * @return the {@link ServerDelegate} for this agent's server
     */
    private ServerDelegate getServerPortal() {
        if (serverPortal == null) {
            serverPortal = DelegateControl.getServerDelegate(subject, serverName);
        }
        return serverPortal;
    }

    @Override
    public void reconnect() {
        // hostSessionHelper is assigned only in getDeviceManager(), so call this only after that
        // method has run at least once.
        deviceManager = null;
        hostSessionHelper.reset();
    }

    private DriveDiscoveryFacet getDiscoveryFacet() throws PortalException {
        DiscoveryFacet discoveryFacet = null;
        debugPrint("Start  getDiscoveryFacet ");
        try {
            discoveryFacet = getDeviceManager().adiscoveryFacet();
            debugPrint("End  getDiscoveryFacet ");
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in getDiscoveryFacet " + e.getLocalizedMessage());
            throw new PortalException(e);
        } catch (SystemException se) {
            debugPrint("SystemException in getDiscoveryFacet " + se.getLocalizedMessage());
            // Each SystemException from adiscoveryFacet() gets a reconnect and a retry. The
            // counter starts at 1 and the loop runs while ++retries <= MAX_RETRIES, so there are
            // at most three reconnect attempts and the third failure throws. NBSLOpException is
            // never retried.
            int retries = 1;
            boolean isRetrySuccess = false;
            do {
                reconnect();
                try {
                    // A SystemException thrown inside getDeviceManager() becomes a PortalException
                    // there. That escapes this loop at once instead of counting as a retry.
                    if (getDeviceManager() != null) {
                        discoveryFacet = getDeviceManager().adiscoveryFacet();
                        isRetrySuccess = true;
                    }
                } catch (NBSLOpException ne) {
                    debugPrint("NBSLOpException in getDiscoveryFacet " + ne.getLocalizedMessage());
                    throw new PortalException(ne);
                } catch (SystemException sysEx) {
                    if (retries == MAX_RETRIES) {
                        debugPrint("Max retries exceeded while trying to connect to NBSL " + sysEx.getLocalizedMessage());
                        throw new PortalException(sysEx);
                    }
                }
            } while (++retries <= MAX_RETRIES && !isRetrySuccess);
        }
        // The facet comes back as a generic DiscoveryFacet and must be narrowed to the drive
        // discovery interface before its robot cache methods can be called.
        return DriveDiscoveryFacetHelper.narrow(discoveryFacet);
    }

    private DeviceManager getDeviceManager() throws PortalException {
        // The helper is refreshed on every call, even when deviceManager is cached, so reconnect()
        // resets the session this agent last used.
        hostSessionHelper = getServerPortal().getHostSessionPortal();
        // The manager is cached until reconnect() clears it. The next call after that fetches a
        // new one.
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
                // Clearing the cached manager first means the next call fetches a new one instead
                // of reusing the one that just failed.
                reconnect();
                debugPrint("getDeviceManager : SE " + se.getMessage());
                throw new PortalException(se);
            }
        }
        return deviceManager;
    }

    /**
     * Requests a delete of a robot.
     *
     * @param robotNumberList list of robots to be deleted
     * @param host            Media server name from where this request
     *                        originates
     * @throws PortalException if server returns error
     */
    @Override
    public void deleteRobot(String robotNumberList, String host)
            throws PortalException {

        // Build the command line to send to the server
        StringBuffer cmdline =
                VmoprcmdCommandBuilder.buildDeleteRobotCommand(robotNumberList, host);

        // Send the request to the server
        ServerRequestPacket packet = sendToServer(cmdline.toString());

        // This is returned as null on error
        if (packet == null) {
            // A null packet is reported with status -1, which no server reply uses, so callers can
            // tell a transport failure from a server error.
            setStatusCode(-1);
            if (Debug.doDebug(4)) {
                errorPrint("deleteRobot(): Null packet");
            }
            throw new PortalException(statusCode_,
                    "deleteRobot(): Null packet");
        }

        // No need to parse data from server, just capture the error code
        setStatusCode(packet.statusCode);
        // The server text is kept even on success so the caller can read it through messages_.
        this.messages_ = packet.dataFromServer;

        if (packet.statusCode != 0) {
            throw new PortalException(statusCode_, messages_);
        }
    }

    /**
     * Requests a new robot to be added OR existing deleted
     * robot to be configured.
     *
     * @param mode        add or update mode
     * @param robotNumber robot number of interest
     * @param ident       robot identification
     * @param options     additional command options
     * @param vdbhost     volume database host
     * @param host        media server name
     * @throws PortalException if request fails
     */
    @Override
    public void addOrUpdateRobot(int mode, int robotNumber,
                                 String ident, String options,
                                 String vdbhost, String host)
            throws PortalException {

        // Build the command line to send to the server
        StringBuffer cmdline =
                VmoprcmdCommandBuilder.buildAddOrUpdateRobotCommand(mode, robotNumber, ident, options,
                        vdbhost, host);

        // Debug purposes
        // The user can skip sending this message to the server
        if (DeviceDiscoveryPortal.isSimulating()) {
            debugPrint(-1,
                    "createUpdateRobot(): cmdline = " + cmdline);
            return;
        }

        // Send the request to the server
        ServerRequestPacket packet = sendToServer(cmdline.toString());

        // This is returned as null on error
        if (packet == null) {
            // A null packet is reported with status -1, as in deleteRobot().
            setStatusCode(-1);
            if (Debug.doDebug(4)) {
                errorPrint("createUpdateRobot(): Null packet");
            }
            throw new PortalException(statusCode_,
                    "createUpdateRobot(): Null packet");
        }

        // No need to parse data from server, just capture the error code
        setStatusCode(packet.statusCode);
        // The server text is kept even on success so the caller can read it through messages_.
        this.messages_ = packet.dataFromServer;

        if (packet.statusCode != 0) {
            throw new PortalException(statusCode_, messages_);
        }
    }

    /**
     * Pushes the changed status and type of the robot to the
     * discovery facet's cache.
     *
     * @param robot   - target robot for property changes
     * @param changes - property changes
     */
    @Override
    public String updateRobot(RobotInfo robot, PropertyChangeHistory changes)
            throws IllegalArgumentException, PortalException {

        // Null arguments are logged and yield null rather than an exception.
        if (robot == null) {
            errorPrint("updateRobot(RobotInfo,PropertyChangeHistory): " +
                    "ERROR - robot is null");
            return null;
        }
        if (changes == null) {
            errorPrint("updateRobot(RobotInfo,PropertyChangeHistory): " +
                    "ERROR - history is null");
            return null;
        }
        boolean disabling = false;
        // Go through each changed property name
        for (Enumeration keys = changes.keys(); keys.hasMoreElements(); ) {
            String key = (String) keys.nextElement();

            if (key.equals("configStatus")) {
                // The cache takes 1 for an enabled robot and 0 otherwise.
                int status = 0;
                if (robot.isEnabled()) {
                    status = 1;
                }
                try {
                    getDiscoveryFacet().updateCachedRobotStatus(robot.getRobotNumber(), status);
                } catch (COMM_FAILURE e) {
                    debugPrint("updateRobot :  COMM_FAILURE" + e.getMessage());
                    throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
                } catch (TIMEOUT e) {
                    debugPrint("updateRobot :  TIMEOUT" + e.getMessage());
                    NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                    timeoutException.appendStatus(195);
                    throw timeoutException;
                } catch (NBSLOpException afe) {
                    PortalException pe = new PortalException(afe);
                    throw pe;
                }

            } else if (key.equals("robotType")) {
                if (!disabling) {
                    try {
                        // The robot type is sent as its ordinal, not its name.
                        getDiscoveryFacet().updateCachedRobotType(
                                robot.getRobotNumber(), robot.getRobotType().getOrdinal());
                    } catch (COMM_FAILURE e) {
                        debugPrint("updateCachedRobotType :  COMM_FAILURE" + e.getMessage());
                        throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
                    } catch (TIMEOUT e) {
                        debugPrint("updateCachedRobotType :  TIMEOUT" + e.getMessage());
                        NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                        timeoutException.appendStatus(195);
                        throw timeoutException;
                    } catch (NBSLOpException afe) {
                        debugPrint("updateCachedRobotType :  TIMEOUT" + afe.getMessage());
                        PortalException pe = new PortalException(afe);
                        throw pe;
                    }
                } else {
                    debugPrint("commitRobotChanges(): ADD CODE - change property "
                            + key);
                }
            } else {
                // Unrecognised property names are only logged. Nothing is sent for them.
                debugPrint("commitRobotChanges(): ADD CODE - change property "
                        + key);
            }
        }

        //
        // No parsing of errors; simply keep track of the status code.
        //
        setStatusCode(0);
        messages_ = null;

        if (Debug.doDebug(8)) {
            debugPrint("updateRobot(): robot = " + robot);
        }

        // Debug purposes
        // The user can skip sending this message to the server
        if (DeviceDiscoveryPortal.isSimulating()) {
            // At debug level 8 the robot was already printed above, so it is printed here only
            // when that level is off.
            if (!Debug.doDebug(8)) {
                debugPrint(-1,
                        "updateRobot(): robot = " + robot);
            }
            // In simulation mode the result is null. Otherwise it is a string.
            return null;
        }

        String outcome = "";
        // messages_ was cleared above, so this path returns the empty string.
        if (messages_ != null && messages_.length > 0) {
            outcome = messages_[0];
        }
        return outcome;
    }
    // Token indices for robot discovery output
    public static int TOKEN_TPAC_KEYWORD = 0;
    /**
     * These are zero-based field positions in one robot discovery line. NUM_TOKENS_ROBOT_DISCOVER
     * is the field count, one more than the last index.
     */
    public static int TOKEN_INQUIRY_STRING = 1;
    public static int TOKEN_SERIAL_NUMBER = 2;
    public static int TOKEN_PORT = 3;
    public static int TOKEN_BUS = 4;
    public static int TOKEN_TARGET = 5;
    public static int TOKEN_LUN = 6;
    public static int TOKEN_PATH = 7;
    public static int TOKEN_VOL_HEADER = 8;
    public static int TOKEN_TAPE_ALERT = 9;
    public static int NUM_TOKENS_ROBOT_DISCOVER = 10;

    /**
     * Allows for testing using dummy data.
     */
    private static int simulateAutoDiscovery = 0;

    private static void setRobotDiscovery(int simulateLevel) {
        switch (simulateLevel) {
            case 0:
                simulateAutoDiscovery = 0;
                break;
            case 1:
                System.out.println("==========================================================");
                System.out.println("ATTENTION: SIMULATING DEVICE DISCOVERY. MAKE SURE YOU HAVE");
                System.out.println(" A `dummy.tpautoconf' FILE IN THE CURRENT DIRECTORY.");
                System.out.println("==========================================================");
                simulateAutoDiscovery = simulateLevel;
                break;
            // An unknown level prints a warning and falls through to case 2, but the level itself
            // is stored unchanged. For example, 5 stays 5, so fetchRobotList() asks the server
            // rather than reading the dummy file.
            default:
                System.out.println("setRobotDiscovery(" + simulateLevel + "): " +
                        "WARNING - unknown simulation level; Going to full simulation");
                // fall through
            case 2:
                System.out.println("==========================================================");
                System.out.println("ATTENTION: SIMULATING DEVICE DISCOVERY. MAKE SURE THE HOST");
                System.out.println(" YOU ARE CONNECTING TO WHEN TESTING THE DEVICE ");
                System.out.println(" CONFIGURATION WIZARD HAS THE FILE `????' LOCATED IN ???");
                System.out.println("==========================================================");
                simulateAutoDiscovery = simulateLevel;
                break;
        }
    }

    /**
     * Requests a list of robots from media server used to configure
     * media servers for the first time.
     *
     * @param hostname Name of the machine on which the robot list is sought
     * @return an array of RobotInfo objects.
     * @exception PortalException server error
     */
    @Override
    public RobotInfo[] fetchRobotList(String hostname)
            throws PortalException {

        // A blank or null hostname returns null without throwing, so callers must check for null.
        if (SharedUtil.isBlank(hostname)) {
            errorPrint("getRobots(): ERROR - null/blank hostname arg");
            return null;
        }

        // Build the command line to send to the server
        StringBuffer cmdline =
                VmoprcmdCommandBuilder.buildGetRobotsCommand(hostname, simulateAutoDiscovery);

        // Send that command to the server
        ServerRequestPacket packet;
        // Only level 1 reads the local file. The command line is still built with the level so the
        // builder can see it.
        if (simulateAutoDiscovery == 1) {
            debugPrint("getRobots(" + hostname + "): " +
                    "WARNING - in DEBUG mode so loading dummy data...");
            packet = loadDummyPacket("dummy.tpautoconf");
        } else {
            packet = sendToServer(cmdline.toString());
        }

        // This is returned as null on error
        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("getRobots(): Null packet");
            }
            throw new PortalException(statusCode_,
                    "getRobots(): Null packet");
        }

        // Make sure that the server didn't choke
        if (packet.statusCode != 0) {
            // The error text comes from errorMessage here, while the delete and add paths report
            // dataFromServer.
            throw new PortalException(packet.statusCode, packet.errorMessage);
        }

        // Result returned is always an array of RobotInfo objects
        return VmoprcmdCommandParser.parseGetRobotsResponse(hostname, packet);
    }

    /**
     * Simple utility method to load a dummy packet; used for testing
     *
     * @param filename File name with the data
     * @return a dummy packet (to simulate what an actual packet from server
     *         would have looked like)
     */
    protected ServerRequestPacket loadDummyPacket(String filename) {
        String[] files = new String[1];
        files[0] = filename;
        return this.loadDummyPacket(files);
    }

    /**
     * Simple utility method to load a dummy packet; used for testing
     *
     * @param files Array of filenames with the data
     * @return a dummy packet (to simulate what an actual packet from server
     *         would have looked like)
     */
    protected ServerRequestPacket loadDummyPacket(String[] files) {

        ServerRequestPacket packet = new ServerRequestPacket();
        int ii, nlines = 0;
        String[] tmp = new String[400];

        packet.statusCode = 0;
        packet.dataFromServer = new String[1];

        BufferedReader in;
        String line = null;
        String fname;
        for (ii = 0; ii < files.length; ii++) {
            // Load each file; a failing file does not stop the others
            try {
                // From the second file on, a "###EnD" line comes before each file's lines. For
                // example, files of 3 and 2 lines give 6 entries. The marker is added before the
                // file is opened, so it appears even if that file fails to load.
                if (0 < ii) {
                    tmp[nlines++] = "###EnD";
                }

                fname = files[ii];
                in = new BufferedReader(new FileReader(fname));
                while ((line = in.readLine()) != null) {
                    tmp[nlines++] = line;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace(Debug.out);
                debugPrint("loadDummyPacket() " +
                        "ERROR - unable to load dummy packet.");
                // A failing file marks the whole packet as failed, but lines already read and
                // later files are still kept.
                packet.statusCode = 1;
            } catch (IOException e) {
                e.printStackTrace(Debug.out);
                debugPrint("loadDummyPacket() " +
                        "ERROR - unable to load dummy packet.");
                packet.statusCode = 1;
            }
        }

        // Finally, build the packet to return
        packet.dataFromServer = new String[nlines];
        for (ii = 0; ii < nlines; ii++) {
            packet.dataFromServer[ii] = tmp[ii];
        }

        return packet;
    }

}
