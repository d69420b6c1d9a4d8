package vrts.nbu.admin.icache.accessmgmt;

import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.builder.BpnbazCommandBuilder;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissions;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.nbu.admin.icache.accessmgmt.parser.BpnbazCommandParser;
import vrts.nbu.admin.icache.intf.IUserGroupAgent;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * This class interacts with the server to fetch
 * the all the availables groups defined on server.
 *
 */
public final class UserGroupAgent extends Agent implements IUserGroupAgent {


    /**
     * This lock serializes every request of this agent, so the status code and messages_ stay tied
     * to one call.
     */
    private Object serverRequestLock_ = null;

    /**
     * Constructor.
     */
    public UserGroupAgent(Subject subject, String serverName) {
        super(subject, serverName);
        serverRequestLock_ = new Object();
    }

    /**
     * This method is used to get the NBAC groups defined on the server.
     *
     * @return UserGroupInfo[] returns all the NBAC groups and its associated
     * users.
     */
    @Override
    public UserGroupInfo[] fetchUserGroupInfo() throws PortalException {

        // The user groups are not cached, so each call goes to the server.
        UserGroupInfo[] users = new UserGroupInfo[0];

        synchronized (serverRequestLock_) {

            // The output for the command Builder.
            String   commandline = BpnbazCommandBuilder.buildGetUserGroupCommand();
            ServerRequestPacket packet = sendToServer(commandline);

            // If not able to connect.
            if (packet == null) {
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

                // Each row except the last becomes one group through the UserGroupInfo
                // constructor. For example, 5 rows give 4 groups, and an empty reply gives none.
                for (int i = 0; i < length; i++) {
                    tmp.addElement(new UserGroupInfo(messages_[i]));
                }
                users = new UserGroupInfo[tmp.size()];
                tmp.copyInto(users);
            }
        }
        return users;
    }
    
    /**
     * Fetch the NBAC permissions for all the groups. 
     * @return The set of {@link UserGroupPermissions} for the groups defined
     * on the server.
     */
    @Override
    public UserGroupPermissions[] fetchPermissionsForGroups() 
                                                  throws PortalException  {

        UserGroupPermissions[] userGroupPermissions = null;

        synchronized (serverRequestLock_) {

            // The output for the command Builder.
            String   commandline = 
                             BpnbazCommandBuilder.buildGroupPermissionsCommand();
            ServerRequestPacket srp = sendToServer(commandline);
            
            // If not able to connect.
            if (srp == null) {
                setStatusCode(-1);

                if (Debug.doDebug(4)) {
                    errorPrint("deleteRobot(): Null packet");
                }
                throw new PortalException(getStatusCode(), (String) null);
            }

            // Initialize.
            setStatusCode(srp.statusCode);
            messages_ = srp.dataFromServer;

            if (srp.statusCode != 0) {
                throw new PortalException(srp.statusCode, messages_);
            } else {
                // The whole reply is handed to the parser here, with no last row skipped.
                userGroupPermissions = 
                             BpnbazCommandParser.parseGroupPerms(messages_);
            }
        }
        return userGroupPermissions;
    }

    /**
     * This method is used to create the new users group for NBAC.
     * For this we need to add the users & set the permissions for that users
     * defined on NBAC server.
     *
     * @param userGroup UserGroupInfo, info about the group
     * which need to be created on server.
     * @return True if the group was created else throws a PortalException.
     */
    @Override
    public boolean create(UserGroupInfo userGroup) throws PortalException {

        synchronized (serverRequestLock_) {

            // The commands go out in this order: the group itself, then its users, then its
            // permissions.
            Vector vec = new Vector();

            // All users added in the group
            // & set the permissions for that users
            // defined on NBAC server.
            String   command = BpnbazCommandBuilder.buildAddGroupCommand(userGroup);

            vec.addElement(command);

            // The group must return non-null arrays from getAssignedUsers and getAllPermissions,
            // since their lengths are read directly.
            UserInfo[] users = userGroup.getAssignedUsers();

            // If there are users to be added add the commands.
            if (users.length > 0) {
                List commands = BpnbazCommandBuilder.buildAddUserCommands(userGroup,
                                                                   users);
                vec.addAll(commands);
            }

            PermissionSet[] permSet = userGroup.getAllPermissions();

            // If there are Permissions to be added add the commands.
            if (permSet.length > 0) {
                List commands = BpnbazCommandBuilder.buildSetPermissionsCommand(userGroup, permSet);
                vec.addAll(commands);
            }

            // Copy the command list to an array,
            // this array will then be send to server for execution.
            String[] commands = new String[vec.size()];
            vec.copyInto(commands);

            // Everything goes out in one request, and one status code covers all the commands.
            ServerRequestPacket srp = sendToServer(commands);
            
            // If not able to connect.
            if (srp == null) {
                setStatusCode(-1);

                if (Debug.doDebug(4)) {
                    errorPrint("createGroup(): Null packet");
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
     *This method is used to change definition of a user group.
     *e.g changing permission or association of users with a group
     *
     * @param userGroup UserGroupInfo This is the group to be changed.
     * @param newUserList UserInfo[] This will be the new set of users
     * which will be set for move users to this group.
     * @param newPermSet PermissionSet[] This will be the new set of
     * permissions for the group.
     * @return Boolean true if change group operation was successful
     */
    @Override
    public boolean change(UserGroupInfo userGroup, UserInfo[] newUserList, 
                                PermissionSet[] newPermSet)throws PortalException {
        synchronized (serverRequestLock_) {

            // The first result is used as the users to add and the second as the users to delete.
            // The arguments are swapped between the two calls, so reordering either one changes
            // which users are added or removed.
            Vector vec = BaseInfo.diffArray(userGroup.getAssignedUsers(),
                                             newUserList);
            UserInfo[] addUsers = new UserInfo[vec.size()];

            vec.copyInto(addUsers);

            vec = BaseInfo.diffArray(newUserList, userGroup.getAssignedUsers());

            UserInfo[] deleteUsers = new UserInfo[vec.size()];

            vec.copyInto(deleteUsers);

            vec = new Vector();

            if (addUsers.length > 0) {
                // Additions here use buildAddUserCommands2, not the builder used by create.
                List commands = BpnbazCommandBuilder.buildAddUserCommands2(userGroup, addUsers);
                vec.addAll(commands);
            }

            if (deleteUsers.length > 0) {
                List commands = BpnbazCommandBuilder.buildDeleteUserCommands(userGroup, deleteUsers);
                vec.addAll(commands);
            }

            PermissionSet[] oldPermSet = userGroup.getAllPermissions();
            // The permission commands are built from both the new and the old sets and are always
            // appended. An empty list leaves only the user changes.
            List commandList = BpnbazCommandBuilder.buildSetPermsCommands(userGroup,
                                                                newPermSet,
                                                                oldPermSet);

            vec.addAll(commandList);

            String[] commands = new String[vec.size()];
            vec.copyInto(commands);

            // If nothing changed, report it with status -2.
            if (commands.length <= 0) {
                // No request is sent in this case.
                setStatusCode(-2);
                throw new PortalException(getStatusCode(), (String) null);
            }

            ServerRequestPacket srp = sendToServer(commands);

            // If not able to connect.
            if (srp == null) {
                setStatusCode(-1);
                if (Debug.doDebug(4)) {
                    errorPrint("createGroup(): Null packet");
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
     * This method is used to delete defined NBAC usergroups
     * and its permission from the server.
     *
     * @param userGroups UserGroupInfo[], this is list of groups
     * which will be deleted.
     * @return True if successful else throws a PortalException.
     */
    @Override
    public boolean delete(UserGroupInfo[] userGroups) throws PortalException {

        // All groups are deleted in one request under a single status code.
        synchronized (serverRequestLock_) {
            // The output for the command Builder.
            String[]  commands = BpnbazCommandBuilder.buildDeleteUserGroupCommands(userGroups);

            ServerRequestPacket srp = sendToServer(commands);

            // If not able to connect.
            if (srp == null) {
                setStatusCode(-1);

                if (Debug.doDebug(4)) {
                    errorPrint("deleteGroup(): Null packet");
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
}
