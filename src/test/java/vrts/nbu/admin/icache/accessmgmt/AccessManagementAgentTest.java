/*
 * Runs user and user-group operations through the access management agents against the server set
 * up by StandInLogin, checking each change by reading it back. A new user is created, lands in
 * Administrators, and a second create with the same name throws. A group is created with an
 * altered permission set, and creating an existing group fails with a message. The user is then
 * added to the new group, and both are deleted, after which a second delete of the group throws.
 * Each step reads what the previous one left, so the order of the steps matters.
 */
package vrts.nbu.admin.icache.accessmgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.shared.server.StandInLogin;

/** Access management (bpnbaz): users (new, delete, copy to a group) and user groups with their permissions. */
class AccessManagementAgentTest {

    @Test
    void usersAndUserGroups() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            UserAgent users = new UserAgent(login.subject, "localhost");
            UserGroupAgent groups = new UserGroupAgent(login.subject, "localhost");
            String dom = login.master.getMasterName();
            assertTrue(users.create("carol", "USER", dom, "unixpwd"));
            UserInfo carol = Arrays.stream(users.fetchUserInfo(true)).filter(u -> u.getUserName().equals("carol"))
                    .findFirst().get();
            // A newly created user's only group is Administrators.
            assertEquals("Administrators", carol.getUserGroups());
            assertThrows(PortalException.class, () -> users.create("carol", "USER", dom, "unixpwd"));

            PermissionSet[] perms = new PermissionAgent(login.subject, "localhost").fetchPermissionSet();
            assertEquals(3, perms.length);
            // One permission in the first set is switched on, so the new group carries a
            // permission different from the fetched defaults.
            perms[0].setPermission(2, true);
            assertTrue(groups.create(new UserGroupInfo("Backup", new UserInfo[0], perms)));
            // Operators already exists on the server, so creating it fails with exactly this
            // message.
            assertEquals("Group Operators already exists.", assertThrows(PortalException.class,
                    () -> groups.create(new UserGroupInfo("Operators", new UserInfo[0], perms))).getMessage());
            assertEquals("Policy", groups.fetchPermissionsForGroups()[1].getPermissionSet()[0].getPermissionObject());
            UserGroupInfo backup = new UserGroupInfo("Backup", new UserInfo[0], perms);
            // A freshly fetched, unchanged permission set becomes Backup's new permissions while
            // carol is added as a member.
            PermissionSet[] none = new PermissionAgent(login.subject, "localhost").fetchPermissionSet();
            assertTrue(groups.change(backup, new UserInfo[] { carol }, none));
            // A user's groups are joined with " : ", so carol now shows both Administrators and
            // Backup.
            assertEquals("Administrators : Backup", Arrays.stream(users.fetchUserInfo(true))
                    .filter(u -> u.getUserName().equals("carol")).findFirst().get().getUserGroups());
            assertEquals(3, groups.fetchUserGroupInfo().length);

            assertTrue(users.delete(new UserInfo[] { carol }));
            // Deleting carol leaves two users.
            assertEquals(2, users.fetchUserInfo(true).length);
            assertTrue(groups.delete(new UserGroupInfo[] { backup }));
            // Backup is already gone, so deleting it again throws.
            assertThrows(PortalException.class, () -> groups.delete(new UserGroupInfo[] { backup }));
        }
    }
}
