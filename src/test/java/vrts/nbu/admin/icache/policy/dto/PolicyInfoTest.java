/*
 * Runs bppllist for daily_files through a pooled server request and parses the raw output into a
 * PolicyInfo, checking its name, first client and schedule count.
 */
package vrts.nbu.admin.icache.policy.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/** A policy built from bppllist -l output. */
class PolicyInfoTest {

    @Test
    void policyBuiltFromOutputKeepsWhatWasRead() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ServerRequestPacket out = ServerRequestPool.getInstance().popServerRequest(login.subject)
                    .execCommand("bppllist daily_files -l -M localhost", true);
            // The packet's dataFromServer is handed straight to createPolicyInfo, with no parsing
            // done in the test.
            PolicyInfo policy = PolicyInfo.createPolicyInfo(out.dataFromServer);
            assertEquals("daily_files", policy.getPolicyName());
            assertEquals("client1", policy.getClients()[0].getClientName());
            assertEquals(2, policy.getSchedules().length);
        }
    }
}
