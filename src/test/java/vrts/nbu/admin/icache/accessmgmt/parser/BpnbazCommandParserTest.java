/*
 * Feeds BpnbazCommandParser one local member line, one domain member line with groups, and a block
 * of permission lines, then checks the parsed names, groups and permission numbers.
 */
package vrts.nbu.admin.icache.accessmgmt.parser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissions;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;

/**
 * User group members and permissions in Access Management (NBAC): bpnbaz member lines, local
 * ("prefix/user") or "type:domain:kind:user,groups", and the GROUP / NBU_RES_ permission blocks of
 * each user group.
 */
class BpnbazCommandParserTest {

    @Test
    void membersAndGroupPermissionsAreRead() {
        // A prefix/user line yields the part after the slash as the user name, with no groups.
        UserInfo local = BpnbazCommandParser.parseUserInfo("localhost/alice");
        // The type, domain, kind and user come first, separated by colons; the groups follow after
        // commas, here Operators and Admins.
        UserInfo domain = BpnbazCommandParser.parseUserInfo("windows:corp:USER:bob,Operators,Admins");
        // Each GROUP: line opens a group. Each NBU_RES_ line adds a permission object, named by
        // the text up to the first comma, with the numbers after it as permissions. The other line
        // is skipped, so Operators ends with two sets.
        UserGroupPermissions[] groups = BpnbazCommandParser.parseGroupPerms(new String[] {
            "GROUP: Operators", "NBU_RES_Policy,1,4", "NBU_RES_Media,2", "other line",
            "GROUP: Admins", "NBU_RES_Job,3" });

        assertEquals("alice", local.getUserName());
        assertEquals(0, local.getArrayOfGroups().length);
        assertEquals("bob", domain.getUserName());
        assertEquals("corp/bob", domain.getFullUserName());
        // In the canonical name the domain, kind and user are upper-cased, while the type stays as
        // given.
        assertEquals("windows:CORP:USER:BOB", domain.getCanonicalUserName());
        assertEquals("Operators : Admins", domain.getUserGroups());
        assertEquals(2, groups.length);
        assertEquals("Operators", groups[0].getUserGroupName());
        assertEquals(2, groups[0].getPermissionSet().length);
        assertEquals("Policy", groups[0].getPermissionSet()[0].getPermissionObject());
        assertArrayEquals(new int[] { 1, 4 }, groups[0].getPermissionSet()[0].getPermissions());
        assertEquals("Admins", groups[1].getUserGroupName());
        assertArrayEquals(new int[] { 3 }, groups[1].getPermissionSet()[0].getPermissions());
    }
}
