/*
 * Sends device-discovery and NDMP host commands to a server through the inherited Agent channel
 * and turns each reply into a status code, stored messages and, on failure, a PortalException.
 * Each instance method builds a command line with a command builder and passes it to sendToServer.
 * It then copies the reply's statusCode and dataFromServer into the agent state that getStatusCode
 * and the thrown exception read. Static flags shared by every instance switch the GDB host sync
 * into a simulated mode that skips the server. Adding or updating an NDMP server is followed by a
 * verify command, and a failed verify triggers a delete of the same filer.
 */
package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IDeviceDiscoveryAgent;
import vrts.nbu.admin.icache.mediadevices.builder.VmQueryCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.admin.DriveTypeProvider;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/*
 * Application-specific Agent for the "Device discovery".
 */

public class DeviceDiscoveryAgent extends Agent implements LocalizedConstants,
        IDeviceDiscoveryAgent {

    /**
     * Prefix put on every debug line by both the instance and the static debug helpers; the
     * constructor also stores it into the inherited debugHeader_.
     */
    private static final String DEBUG_HEADER = "ICACHE.DeviceDiscoveryAgent-> ";
    private static final int TIMEOUT_VALUE = 24 * 60 * 60;

    /**
     * A flag indicating whether device discovery is to be simulated or not.
     * <p>
     * 0: - no simulation of device discovery and all functionality is
     * operational
     * <p>
     * 1: - device discovery is simulated. We expect a `dummy.tpautoconf' file
     * and/or <hostname>.tpautoconf file in the current directory.
     * <p>
     * any other value: - full simulation of device discovery
     */

    private static int simulateAutoDiscovery_ = 0;

    /**
     * Recorded by setCompleteSimulation; turning it on also forces a nonzero simulation level, so
     * isDeviceDiscoverySimulated then reports true.
     */
    private static boolean completeSimulation_ = false;

    /**
     * Dummy drive types used when the discovery process is to be completely
     * simulated. Filled with the fail-safe default drive types.
     */
    private static DriveType[] dummyDriveTypes_;

    /**
     * Dummy robot types used when the discovery process is to be completely
     * simulated. Filled with the fail-safe default robot types.
     */
    private static RobotType[] dummyRobotTypes_;

    /**
     * The number of tokens in a string answer to the VM_DEVICE_DISCOVER
     * command.
     */
    public static int NUM_TOKENS_DEV_DISCOVER = 22;

    /**
     * Constructor
     */
    public DeviceDiscoveryAgent(Subject subject, String serverName) {
        super(subject, serverName);
        debugHeader_ = DEBUG_HEADER;
    }

    /**
     * Any nonzero level counts as simulated, so level 1, level 2 and unknown values all make
     * performSyncGDBHost report success without contacting the server.
     */
    public static boolean isDeviceDiscoverySimulated() {
        return (simulateAutoDiscovery_ != 0);
    }

    /**
     * Enabling raises a level of 0 to 1 but keeps an existing nonzero level such as 2, and reloads
     * the dummy type arrays from the providers' fail-safe defaults; disabling only clears the flag
     * and keeps the current level and arrays.
     */
    public static void setCompleteSimulation(boolean complete) {
        if (complete) {
            if (simulateAutoDiscovery_ == 0) {
                simulateAutoDiscovery_ = 1;
            }
            dummyDriveTypes_ = DriveTypeProvider.getFailSafeDefaultInfo();
            dummyRobotTypes_ = RobotTypeProvider.getFailSafeDefaultInfo();
        }
        completeSimulation_ = complete;
    }

    /**
     * Sets the static level, which affects every agent in the process; levels 1 and 2 print a
     * banner to standard output, and any other nonzero value is stored as given after a warning,
     * so setDeviceDiscovery(5) leaves the level at 5.
     */
    public static void setDeviceDiscovery(int simulateLevel) {
        switch (simulateLevel) {
        case 0:
            simulateAutoDiscovery_ = 0;
            break;
        case 1:
            System.out
                    .println("==========================================================");
            System.out
                    .println("ATTENTION: SIMULATING DEVICE DISCOVERY. MAKE SURE YOU HAVE");
            System.out
                    .println(" A `dummy.tpautoconf' and/or <hostname>.tpautoconf FILE IN");
            System.out.println(" THE CURRENT DIRECTORY.");
            System.out
                    .println("==========================================================");
            simulateAutoDiscovery_ = simulateLevel;
            break;
        case 2:
        default:
            // Level 2 shares the default branch, so the warning appears only for values other than
            // 0, 1 and 2.
            if (simulateLevel != 2) {
                sDebugPrint("setDeviceDiscovery(" + simulateLevel
                        + "): WARNING - unknown simulation level; Going to "
                        + "full simulation");
            }
            System.out
                    .println("==========================================================");
            System.out
                    .println("ATTENTION: SIMULATING DEVICE DISCOVERY. MAKE SURE THE HOST");
            System.out
                    .println(" YOU ARE CONNECTING TO WHEN TESTING THE DEVICE ");
            System.out
                    .println(" CONFIGURATION WIZARD HAS THE FILE `????' LOCATED IN ???");
            System.out
                    .println("==========================================================");
            simulateAutoDiscovery_ = simulateLevel;
        }
    }

    /**
     * Returns -1 without contacting the server when either host is blank. Otherwise it returns the
     * status left in the agent: 0 in simulation, -1 for a null reply, or the server's status with
     * its error text stored as the only message. Only devHost goes into the sync command; gdbHost
     * is checked but not sent. Any exception from building or sending is stored in exception_ and
     * rethrown as a PortalException with status -1.
     */
    @Override
    public int performSyncGDBHost(String devHost, String gdbHost)
            throws PortalException {

        if (SharedUtil.isBlank(devHost) || SharedUtil.isBlank(gdbHost)) {
            errorPrint("syncGDBHost(): ERROR - null/blank arg(s): devHost = "
                    + devHost + ", gdbHost = " + gdbHost);
            return -1;
        }

        try {
            if (isDeviceDiscoverySimulated()) {
                // all is well
                new ServerPacket(0, (Exception) null,
                        (String[]) null, (Object[]) null);
                setStatusCode(0);
            } else {
                // Build the command and make the request to admin
                StringBuffer cmdline = VmoprcmdCommandBuilder
                        .buildAutoconfigSyncCommand(devHost, isPC());
                ServerRequestPacket srp = sendToServer(cmdline.toString());

                debugPrint("syncGDBHost(): RECEIVED SERVER REPLY: " + srp);
                // A null reply raises no exception here, so it is reported only through status -1
                // and the method returns -1 without throwing.
                if (srp == null) {
                    setStatusCode(-1);
                    errorPrint("syncGDBHost(): ERROR - Null ServerRequestPacket");
                } else if (srp.statusCode != 0) {
                    // handle error
                    setStatusCode(srp.statusCode);
                    // Replaces any earlier messages, so later readers of the agent's messages see
                    // only this reply's error.
                    messages_ = new String[] { srp.errorMessage };
                } else {
                    setStatusCode(0);
                }
            }
        } catch (Exception e) {
            setStatusCode(-1);
            exception_ = e;
            // The status passed here is the -1 just set, and messages_ may still hold text left by
            // an earlier call.
            throw new PortalException(getStatusCode(), messages_);
        }
        return getStatusCode();
    }

    /**
     * Debug-output function. Outputs debug information with the 'debug_mask'
     * being set to 8 and handling of the debug header.
     * 
     * @param msg
     *            The debug message to output
     * @see Agent
     * 
     */
    @Override
    protected void debugPrint(String msg) {
        // Uses mask 8, the same mask the NDMP methods test with Debug.doDebug(8) before logging
        // commands.
        debugPrint(8, msg);
    }

    @Override
    protected void debugPrint(int mask, String msg) {
        // Shares the header with the static sDebugPrint, so instance and static output carry the
        // same prefix.
        Debug.println(mask, DEBUG_HEADER + msg, true);
    }

    /**
     * Debug-output function. Outputs debug information with the 'debug_mask'
     * being set to 8 and handling of the debug header.
     * 
     * @param msg
     *            The debug message to output
     * @see Agent
     * 
     */
    private static void sDebugPrint(String msg) {
        // Static counterpart used by setDeviceDiscovery, which runs without an agent instance and
        // so cannot call the inherited instance helpers.
        sDebugPrint(8, msg);
    }

    private static void sDebugPrint(int mask, String msg) {
        Debug.println(mask, DEBUG_HEADER + msg, true);
    }

    /**
     * Pairs a host name with either a global DB host name or an NBUCommandExecutionException; the
     * exception constructor stores an empty globalDBHost, while the other constructor leaves
     * exception null.
     */
    class GlobalDBHostEntry {
        String hostname;
        NBUCommandExecutionException exception = null;
        String globalDBHost;

        public GlobalDBHostEntry(String hostname, String gdbhost) {
            this.hostname = hostname;
            this.globalDBHost = gdbhost;
        }

        public GlobalDBHostEntry(String hostname, NBUCommandExecutionException e) {
            this.hostname = hostname;
            this.exception = e;
            this.globalDBHost = "";
        }
    }

    /**
     * Returns the reply lines only on status 0. A null reply becomes status -1, and a nonzero
     * status is thrown as a PortalException carrying the reply lines, so callers never get a
     * result array on failure.
     */
    @Override
    public String[] fetchNDMPAttrs(String deviceHost) throws PortalException {
        StringBuffer cmdline = VmQueryCommandBuilder.buildSetNDMPAttrCommand(
                deviceHost, isPC());

        if (Debug.doDebug(8)) {
            debugPrint("cmd = " + cmdline);
        }

        // make the request to admin

        ServerRequestPacket packet = sendToServer(cmdline.toString());

        if (packet == null) {
            setStatusCode(-1);
            // Error output is gated on debug mask 4, so with that mask off a null reply shows only
            // through the thrown exception.
            if (Debug.doDebug(4)) {
                errorPrint("getNDMPAttrs: Null packet");
            }
            throw new PortalException(getStatusCode(), messages_);
        }

        // Status and data are stored before the check, so getStatusCode and messages_ reflect this
        // reply even after the throw.
        setStatusCode(packet.statusCode);
        messages_ = packet.dataFromServer;

        if (getStatusCode() != 0) {
            throw new PortalException(getStatusCode(), messages_);
        } else {
            return messages_;
        }
    }

    /**
     * Both public entry points share addUpdateNDMPServer and differ only in the addCommand flag:
     * false here, true in addNDMPServer.
     */
    @Override
    public int updateNDMPServer(final String deviceHost,
            final String filerName, final String user, final String password,
            final String randNum) throws PortalException {
        return addUpdateNDMPServer(deviceHost, filerName, user, password,
                randNum, false);
    }

    @Override
    public int addNDMPServer(final String deviceHost, final String filerName,
            final String user, final String password, final String randNum)
            throws PortalException {
        return addUpdateNDMPServer(deviceHost, filerName, user, password,
                randNum, true);
    }

    /**
     * Makes two server round trips: the add or update command, then a verify command for the same
     * host and filer. The first reply is checked only for null, so the final status comes from the
     * verify reply. Example: verify returns 2, deleteNDMPServer succeeds and sets status 0, then
     * the status is overwritten to 2 and PortalException(2, verify messages) is thrown.
     */
    private int addUpdateNDMPServer(final String deviceHost,
            final String filerName, final String user, final String password,
            final String randNum, final boolean addCommand)
            throws PortalException {
        StringBuffer cmdline;

        cmdline = VmoprcmdCommandBuilder.buildAddUpdateNDMPServerCommand(
                deviceHost, filerName, user, password, randNum, addCommand,
                isPC());

        // the command carries the credentials, so it is not logged
        if (Debug.doDebug(8)) {
            debugPrint("addUpdateNDMPServer(): sending command for filer " + filerName);
        }

        ServerRequestPacket packet = sendToServer(cmdline.toString());

        // A null first reply skips the verify step entirely and ends in status -1 and a thrown
        // PortalException.
        if (packet == null) {
            setStatusCode(-1);
            if (Debug.doDebug(4)) {
                errorPrint("addUpdateNDMPServer(): Null packet");
            }
        } else {
            StringBuffer verifyCmdline = VmoprcmdCommandBuilder
                    .buildVerifyNDMPAttrCommand(deviceHost, filerName);
            ServerRequestPacket verifyPacket = sendToServer(verifyCmdline
                    .toString());

            if (verifyPacket == null) {
                setStatusCode(-1);
                if (Debug.doDebug(4)) {
                    errorPrint("addUpdateNDMPServer(): Null packet");
                }
            } else {
                if (verifyPacket.statusCode != 0) {
                    // If the delete itself fails, deleteNDMPServer throws its own PortalException,
                    // and that exception reaches the caller instead of the verify failure.
                    deleteNDMPServer(deviceHost, filerName);
                }

                // Set after the delete, so the delete's status and messages do not mask the verify
                // result.
                setStatusCode(verifyPacket.statusCode);
                messages_ = verifyPacket.dataFromServer;
            }
        }

        if (getStatusCode() != 0) {
            throw new PortalException(getStatusCode(), messages_);
        } else {
            return getStatusCode();
        }
    }

    /**
     * Also called by addUpdateNDMPServer to roll back a filer whose verify failed. Returns 0 on
     * success and throws on a null reply (status -1) or on any nonzero server status.
     */
    @Override
    public int deleteNDMPServer(String deviceHost, String filerName)
            throws PortalException {
        StringBuffer cmdline = VmoprcmdCommandBuilder
                .buildDeleteNDMPServerCommand(deviceHost, filerName, isPC());

        if (Debug.doDebug(8)) {
            debugPrint("cmd = " + cmdline);
        }

        ServerRequestPacket packet = sendToServer(cmdline.toString());

        if (packet == null) {
            setStatusCode(-1);
            if (Debug.doDebug(4)) {
                errorPrint("changeStandaloneVolumeHost(): Null packet");
            }
        } else {
            setStatusCode(packet.statusCode);
            messages_ = packet.dataFromServer;
        }

        if (getStatusCode() != 0) {
            throw new PortalException(getStatusCode(), messages_);
        } else {
            return getStatusCode();
        }
    }

}
