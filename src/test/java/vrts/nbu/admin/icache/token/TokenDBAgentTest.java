/*
 * Runs TokenDBAgent through a full token cycle on one master: list, create, create for a host, the
 * duplicate and unknown-host refusals, expiry cleanup, and delete with a reason that AuditAgent
 * then shows among the token alerts. The steps depend on one another, because each count and index
 * follows from the tokens added and removed before it.
 */
package vrts.nbu.admin.icache.token;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.audit.AuditAgent;
import vrts.nbu.admin.icache.token.dto.TokenInfo;
import vrts.shared.server.StandInLogin;

/** Tokens: list, create, reissue (a token for a host), delete, clean up the invalid ones. */
class TokenDBAgentTest {

    /**
     * Builds a request with a name, a validity as a string of seconds and a host ID, which is null
     * for a token not tied to a host.
     */
    private static TokenInfo token(String name, String validFor, String hostId) {
        TokenInfo t = new TokenInfo();
        t.setTokenName(name);
        t.setValidFor(validFor);
        t.setHostId(hostId);
        return t;
    }

    @Test
    void tokensAreCreatedReissuedDeletedAndCleanedUp() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            TokenDBAgent agent = new TokenDBAgent(login.subject, "localhost");
            // The master starts with one token, deploy-clients, which is listed first again at the
            // end.
            assertEquals(1, agent.getAllTokens().size());
            TokenInfo created = agent.createToken(token("new-media", "3600", null));
            assertEquals(1, created.getTokenState());
            assertEquals(16, created.getTokenValue().length());
            // This token is valid for 1 second and tied to an existing host ID. It is listed third
            // after creation and carries that host ID.
            TokenInfo reissue = agent.createToken(token("reissue-client1", "1", "a1b2c3d4-0000-4000-8000-000000000003"));
            assertEquals(agent.getAllTokens().get(2).getHostId(), reissue.getHostId());

            // Reusing the name new-media gives status 409, and an unknown host ID gives status
            // 404.
            assertEquals(409, assertThrows(PortalException.class,
                    () -> agent.createToken(token("new-media", "60", null))).getStatusCode());
            assertEquals(404, assertThrows(PortalException.class,
                    () -> agent.createToken(token("other", "60", "no-such-host"))).getStatusCode());

            // Waiting 1.1 seconds lets the 1-second token expire, so cleanup removes it and leaves
            // 2 tokens, deploy-clients and new-media.
            Thread.sleep(1100);
            assertTrue(agent.cleanupTokens());
            assertEquals(2, agent.getAllTokens().size());
            created.setReason("media server installed");
            // The reason set before the delete shows up as the first token alert in the audit.
            assertTrue(agent.deleteToken(created));
            assertEquals("media server installed", new AuditAgent(login.subject, "localhost").fetchTokenAlerts()
                    .getCertificateAlertsList().get(0).getReason());
            assertEquals("deploy-clients", agent.getAllTokens().get(0).getTokenName());
        }
    }
}
