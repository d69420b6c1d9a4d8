/*
 * Runs one sequence through RbacPortal: it creates a role from two fetched permissions, renames
 * it, creates an object group, assigns the role and group to a user, then deletes both. The counts
 * assume the state starts with five permissions, two roles and one object group, with the new role
 * listed third. Each step depends on objects made earlier.
 */
package vrts.nbu.admin.icache.rbac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.rbac.dto.IObjectType;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;
import vrts.shared.server.StandInLogin;

/** Role-based access: roles and permissions, object groups, users and groups given roles on object groups. */
class RbacPortalTest {

    @Test
    void rolesObjectGroupsAndUsers() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            RbacPortal portal = new RbacPortal(login.subject, "localhost");
            RbacPermissionInfo[] perms = portal.fetchRbacPermissions();
            assertEquals(5, perms.length);
            RbacRoleInfo role = portal.createRole(new RbacRoleInfo("Auditor", false, "Views", Set.of(perms[1], perms[3])));
            assertEquals(2, role.getPermissions().size());
            // modifyRbacRole takes a new info that carries the created role's id, so the rename
            // and the reduced permission set apply to that role.
            portal.modifyRbacRole(new RbacRoleInfo(role.getRoleId(), "Auditors", false, "Views all", Set.of(perms[1])));
            assertEquals("Auditors", portal.fetchRbacRoles().get(2).getName());
            RbacRoleInfo admin = portal.fetchRbacRoles().get(0);
            // Deleting the first listed role gives status 403, and creating a role named operator
            // gives status 409.
            assertEquals(403, assertThrows(PortalException.class, () -> portal.deleteRoles(new RbacRoleInfo[] { admin }))
                    .getStatusCode());
            assertEquals(409, assertThrows(PortalException.class,
                    () -> portal.createRole(new RbacRoleInfo("operator", false, "", Set.of()))).getStatusCode());

            Set<RbacObjectInfo> objects = new HashSet<>(Set.of(new RbacObjectInfo(IObjectType.POLICY_OBJECTTYPE, "db1")));
            RbacObjectGroupInfo og = portal.createObjectGroup(new RbacObjectGroupInfo("DB policies", "databases", objects));
            assertEquals("db1", og.getObjects().iterator().next().getName());
            assertEquals(2, portal.fetchObjectGroups().length);

            RbacUserOrGroupInfo user = new RbacUserOrGroupInfo("carol", "corp", null, "", "");
            // One user with one role and one object group yields a single effective permission
            // entry.
            assertEquals(1, portal.createEffectivePermissions(List.of(user), new TreeSet<>(Set.of(role)),
                    new TreeSet<>(Set.of(og))).size());

            portal.deleteObjectGroups(new RbacObjectGroupInfo[] { og });
            portal.deleteRoles(new RbacRoleInfo[] { role });
            assertEquals(1, portal.fetchObjectGroups().length);
            assertEquals(2, portal.fetchRbacRoles().size());
        }
    }
}
