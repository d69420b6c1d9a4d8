package vrts.nbu.admin.icache.accessmgmt;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissions;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.nbu.admin.icache.intf.IUserGroupAgent;
import vrts.nbu.admin.icache.intf.IUserGroupPortal;

/**
 * This class is a proxy to the {@link IUserGroupPortal}
 * on the client side.
 * It has consistency between the GUI and Portal,
 * that is to say, it only return the data structure to the GUI,
 * and translate the parameter from GUI for the Agent.
 */

public class UserGroupPortal implements IUserGroupPortal {

    /**
     * Every method passes its arguments straight to this agent.
     */
    private IUserGroupAgent userGroupAgent = null;

    /**
     * Constructor
     */
    public UserGroupPortal(Subject subject, String serverName) {
        userGroupAgent = new UserGroupAgent(subject, serverName);
    }

    /**
     * See a description of method in {@link IUserGroupPortal}.
     */
    @Override
    public boolean create(UserGroupInfo userGroup) throws PortalException {
        // The group, its users and its permissions are sent to the server in one request.
        return userGroupAgent.create(userGroup);
    }

    /**
     * See a description of method in {@link IUserGroupPortal}.
     */
    @Override
    public boolean change(UserGroupInfo userGroup, UserInfo[] newUserList,
                          PermissionSet[] newPermSet) throws PortalException {
        // newUserList and newPermSet are the full target sets, not the changes; the agent works
        // out which users to add and remove. A call that changes nothing throws with status -2.
        return userGroupAgent.change(userGroup, newUserList, newPermSet);

    }

    /**
     * See a description of method in {@link IUserGroupPortal}.
     */
    @Override
    public boolean delete(UserGroupInfo[] userGroups) throws PortalException {
        return userGroupAgent.delete(userGroups);
    }

    /**
     * See a description of method in {@link IUserGroupPortal}.
     */
    @Override
    public UserGroupInfo[] fetchUserGroups() throws PortalException {
        // Always queried from the server; group data is not cached.
        return userGroupAgent.fetchUserGroupInfo();
    }
    
    /**
     * See a description of method in {@link IUserGroupPortal}.
     */
    @Override
    public UserGroupPermissions[] fetchPermissionsForGroup() 
                                                  throws PortalException {
        // Returns the permissions of every group the server reports.
        return userGroupAgent.fetchPermissionsForGroups();
    }
}
