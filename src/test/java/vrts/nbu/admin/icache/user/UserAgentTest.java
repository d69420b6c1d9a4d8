/*
 * Checks UserAgent's locked-user handling against a master that has one locked user, operator.
 * After unlockUser, the same object shows as unlocked, and a second fetch returns null rather than
 * an empty list. Unlocking again when nothing is locked leaves the user marked locked and sets a
 * FAILED_TO_UNLOCK remark, with no exception.
 */
package vrts.nbu.admin.icache.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.user.constants.LocalizedConstants;
import vrts.nbu.admin.icache.user.dto.UserInfo;
import vrts.shared.server.StandInLogin;

/**
 * Unlocking locked users: bpnbaz -ListLockedUsers read into users, then
 * bpnbaz -UnlockUser for one; status 86 means none locked, 87 a refused unlock (remark, no
 * error).
 */
class UserAgentTest {

    @Test
    void unlocksTheLockedUserAndARefusedUnlockLeavesARemark() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            UserAgent agent = new UserAgent(login.subject, "localhost");

            ArrayList<UserInfo> locked = agent.fetchAllLockedUsers();
            assertEquals(1, locked.size());
            UserInfo user = locked.get(0);
            assertEquals("operator", user.getUserName());
            // The locked time must lie in the past.
            assertTrue(user.getLockedTime().getTime() < System.currentTimeMillis());

            agent.unlockUser(user);
            assertFalse(user.isUserLocked());
            // With no users locked, fetchAllLockedUsers returns null, not an empty list.
            assertNull(agent.fetchAllLockedUsers());

            // again is the same object as user. Its second unlock is refused, and the agent
            // reports this through the remark and the flag it keeps set, not by throwing.
            UserInfo again = locked.get(0);
            again.setUserLocked(true);
            agent.unlockUser(again);
            assertTrue(again.isUserLocked());
            assertEquals(LocalizedConstants.FAILED_TO_UNLOCK, again.getRemark());
        }
    }
}
