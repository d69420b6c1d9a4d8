package vrts.nbu.admin.icache.accessmgmt;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.accessmgmt.builder.BpnbatCommandBuilder;
import vrts.nbu.admin.icache.accessmgmt.builder.BpnbazCommandBuilder;
import vrts.nbu.admin.icache.accessmgmt.dto.UserCredentialData;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;
import vrts.nbu.admin.icache.accessmgmt.parser.BpnbazCommandParser;
import vrts.nbu.admin.icache.accessmgmt.parser.UserCredentialDataParser;
import vrts.nbu.admin.icache.intf.IUserAgent;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;

/**
 * This class is an agent for all user related API between the GUI
 * and the NBAC server.
 */

public final class UserAgent extends Agent implements IUserAgent {


    /**
     * This lock serializes every request of this agent. Each request overwrites the inherited
     * status code and messages_, and the lock keeps them tied to the call that set them.
     */
    private Object serverRequestLock_ = null;

    /**
     * Constructor.
     */
    public UserAgent(Subject subject, String serverName) {
        super(subject, serverName);

        serverRequestLock_ = new Object();
    }

    /**
     * Fetches all the defined users in the NBAC group on server.
     *
     * @return UserInfo[] An array of UserInfo.
     */
    @Override
    public UserInfo[] fetchUserInfo(boolean refresh) throws PortalException {

        ServerPacket serverPacket = null;

        synchronized (serverRequestLock_) {

            // If requested to refresh ignore the cached values!
            if (!refresh) {
                // With refresh set, the lookup is skipped. The new result is still stored below
                // and replaces the cached entry.
                serverPacket = ICache.getCachedData(19, serverName_);

                if (serverPacket != null) {
                    return (UserInfo[]) serverPacket.getObjects();
                }
            }

            String commandline = BpnbazCommandBuilder.buildGetUserInfoCommand();
            ServerRequestPacket packet = sendToServer(commandline);

            UserInfo[] users = new UserInfo[0];

            // If not able to connect.
            if (packet == null) {
                // Unlike PermissionAgent, a missing reply throws here with status -1 and no
                // messages.
                setStatusCode(-1);

                if (Debug.doDebug(4)) {
                    errorPrint("deleteRobot(): Null packet");
                }
                throw new PortalException(getStatusCode(), (String) null);
            }

            // Initialize.
            setStatusCode(packet.statusCode);
            messages_ = packet.dataFromServer;

            if (getStatusCode() != 0) {
                throw new PortalException(packet.statusCode, messages_);
            } else {
                Vector tmp = new Vector();

                // The last row is skipped, hence the -1.
                int length = messages_.length - 1;

                // The last row is skipped: n rows give n-1 users. An empty reply gives no users.
                for (int i = 0; i < length; i++) {
                    tmp.addElement(BpnbazCommandParser.parseUserInfo(messages_[i]));
                }
                users = new UserInfo[tmp.size()];
                tmp.copyInto(users);
            }

            // The cached packet carries no exception object.
            serverPacket = new ServerPacket(getStatusCode(), null, messages_, users);

            if (getStatusCode() == 0) {
                ICache.updateCache(19, serverName_,
                                   serverPacket);
            }
        }
        // Returns the array built above. Every failure path has already thrown.
        return (UserInfo[]) serverPacket.getObjects();
    }

    /**
     * Create the new user on server in NBAC group.
     *
     * @param user The name of the user.
     * @param type The type of the user.
     * @param domain The domain of the user.
     * @param domainType The domain type of the user.
     * @return True if successfully created else throws a PortalException.
     */
    @Override
    public boolean create(String user, String type, String domain, String domainType) throws PortalException {

        // This method returns true or throws; it never returns false.
        synchronized (serverRequestLock_) {
            // Create the command for the server as string.
            String commandline = BpnbazCommandBuilder.buildAddUserCommand(user,
                                                              type, domain, domainType);
            // send the request to server.
            ServerRequestPacket srp = sendToServer(commandline);

            // If not able to connect.
            if (srp == null) {
                setStatusCode(-1);

                if (Debug.doDebug(4)) {
                    errorPrint("create user(): Null packet");
                }
                throw new PortalException(getStatusCode(), (String) null);
            }
            // Initialize.
            setStatusCode(srp.statusCode);
            messages_ = srp.dataFromServer;

            if (srp.statusCode != 0) {
                throw new PortalException(srp.statusCode, messages_);
            }
        }
        return true;
    }

    /**
     * Delete the set of UserInfo from the NBAC group.
     *
     * @param users Array of users to delete on the server.
     * @return True if the deletion succeeded else throws a PortalException.
     */
    @Override
    public boolean delete(UserInfo[] users)throws PortalException {

        // The commands for all users go out in one request, so a single status code covers the
        // whole batch.
        synchronized (serverRequestLock_) {
            // Create the command for the server as string.
            String[]  commands = BpnbazCommandBuilder.buildDeleteUserCommands(users);

            // send the request to server.
            ServerRequestPacket srp = sendToServer(commands);

            // If not able to connect.
            if (srp == null) {
                setStatusCode(-1);

                if (Debug.doDebug(4)) {
                    errorPrint("delete user(): Null packet");
                }
                throw new PortalException(getStatusCode(), (String) null);
            }

            // Initialize.
            setStatusCode(srp.statusCode);
            messages_ = srp.dataFromServer;

            if (srp.statusCode != 0) {
                throw new PortalException(srp.statusCode, messages_);
            }
        }
        return true;
    }

    /**
     * Validate a user's existence by querying on the server.
     *
     * @param user The name of the user.
     * @param type The type of the user.
     * @param domain The domain of the user.
     * @param domainType The domain type of the user.
     *
     * @return True if the validation succeeded else throws a PortalException.
     */
    @Override
    public boolean validateUser(String user, String type, String domain, String domainType)
                                                                       throws PortalException {
        // Success means status 0 only. The reply rows are stored but not examined.
        synchronized (serverRequestLock_) {
            // Create the command for the server as string.
            String commandline = BpnbazCommandBuilder.buildValidateUserCommand(
                                          user, type, domain, domainType);
            // send the request to server.
            ServerRequestPacket srp = sendToServer(commandline);

            // If not able to connect.
            if (srp == null) {
                setStatusCode(-1);

                if (Debug.doDebug(4)) {
                    errorPrint("create user(): Null packet");
                }
                throw new PortalException(getStatusCode(), (String) null);
            }
            // Initialize.
            setStatusCode(srp.statusCode);
            messages_ = srp.dataFromServer;

            if (srp.statusCode != 0) {
                throw new PortalException(srp.statusCode, messages_);
            }
        }
        return true;
    }

    /**
     * Fetch info of current logged in user
     *
     * @return WhoAmIInfo which contains all information about the current
     * logged in user.
     */
    @Override
    public WhoAmIInfo whoAmI() throws PortalException{

        WhoAmIInfo whoAmIInfo = null;

        synchronized (serverRequestLock_) {
            // Create the command for the server as string.
            String commandline = BpnbatCommandBuilder.buildWhoAmICommand();

            // send the request to server.
            ServerRequestPacket srp = sendToServer(commandline);

            // If not able to connect.
            if (srp == null) {
                setStatusCode(-1);

                if (Debug.doDebug(4)) {
                    errorPrint("create user(): Null packet");
                }
                throw new PortalException(getStatusCode(), (String) null);
            }

            // Initialize.
            setStatusCode(srp.statusCode);
            messages_ = srp.dataFromServer;

            if (srp.statusCode != 0) {
                throw new PortalException(srp.statusCode, srp.dataFromServer);
            }

            // Returns null, not an exception, when the reply has fewer than five rows.
            whoAmIInfo = parseWhoAmIInfo(messages_);
        }
        return whoAmIInfo;
    }

    /**
     * Needs at least five rows and reads only the first five. A null or shorter array gives null.
     */
    private static WhoAmIInfo parseWhoAmIInfo(String[] dataFromServer) {

        WhoAmIInfo whoAmIInfo = null;

        if(dataFromServer == null || dataFromServer.length < 5) {
            return whoAmIInfo;
        }
        whoAmIInfo = new WhoAmIInfo(dataFromServer[0],
                dataFromServer[1],
                dataFromServer[2],
                dataFromServer[3],
                dataFromServer[4]);
        return whoAmIInfo;
    }

    /**
     * Fetch the user credentials of current user from the server.
     * @return UserCredentialData required by GUI to populate JAAS Subject.
     */
    public static UserCredentialData fetchUserCredentialData() throws PortalException, ServerException {
        // This method is static. It holds no agent lock and uses no agent state.
        UserCredentialData userCredentialData = null;

        ServerRequestPool srPool = ServerRequestPool.getInstance();
        // The request object is taken from the shared pool.
        ServerRequest sr = srPool.popServerRequest();

        // send the request to server.
        ServerRequestPacket packet = sr.getUserCredentialData();

        // A failure throws with the packet's errorMessage rather than its data rows.
        if (packet.statusCode == 0) {
            userCredentialData = UserCredentialDataParser.parseUserCredentialData(packet);
        } else {
            throw new PortalException(packet.statusCode, packet.errorMessage);
        }
        return userCredentialData;
    }
}
