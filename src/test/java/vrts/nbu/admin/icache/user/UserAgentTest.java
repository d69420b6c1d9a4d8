package vrts.nbu.admin.icache.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.MasterServerStandIn.Answer;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.user.constants.LocalizedConstants;
import vrts.nbu.admin.icache.user.dto.UserInfo;
import vrts.shared.server.StandInLogin;

/**
 * Console job "unlock locked users": bpnbaz -ListLockedUsers read into users, then
 * bpnbaz -UnlockUser for one; status 86 means none locked, 87 a refused unlock (remark, no
 * error), any other failure an error.
 */
class UserAgentTest {

    @Test
    void listsLockedUsersAndUnlockRefusalLeavesUserLockedWithRemark() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            List<String> ran = new ArrayList<>();
            int[] listStatus = { 0 };
            login.master.addCommand("bpnbaz", (s, argv) -> {
                ran.add(String.join(" ", argv));
                if (argv.contains("-ListLockedUsers")) {
                    return listStatus[0] == 0
                            ? Answer.ok("unixpwd:dom1:alice 3 0 0 1700000000", "short line")
                            : Answer.fail(listStatus[0], "listing failed");
                }
                return argv.contains("unixpwd:dom1:alice") ? Answer.fail(87, "cannot unlock") : Answer.ok();
            });
            UserAgent agent = new UserAgent(login.subject, "localhost");

            ArrayList<UserInfo> locked = agent.fetchAllLockedUsers();
            assertEquals(1, locked.size());
            UserInfo alice = locked.get(0);
            assertEquals("alice", alice.getUserName());
            assertEquals("dom1", alice.getDomainName());
            assertEquals(1700000000000L, alice.getLockedTime().getTime());

            agent.unlockUser(alice);
            assertTrue(alice.isUserLocked());
            assertEquals(LocalizedConstants.FAILED_TO_UNLOCK, alice.getRemark());
            assertEquals("bpnbaz -UnlockUser -user unixpwd:dom1:alice", ran.get(1));

            listStatus[0] = 86;
            assertNull(agent.fetchAllLockedUsers());
            listStatus[0] = 5;
            assertEquals(5, assertThrows(PortalException.class, agent::fetchAllLockedUsers).getStatusCode());
        }
    }
}
