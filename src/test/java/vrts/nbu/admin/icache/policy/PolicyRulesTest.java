/*
 * Checks the status codes PolicyPortal raises for refused changes, then exercises the impact
 * report and the catalog DR settings on seeded policies. A small helper turns each expected
 * refusal into its status number, so one assertion line covers both the exception and the code.
 */
package vrts.nbu.admin.icache.policy;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import stubs.master.policies.PoliciesArea;
import stubs.master.policies.PolicyStore;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.shared.server.StandInLogin;

/**
 * Policies rules: the host refuses a policy name it does not take, a duplicate policy or client,
 * an unknown policy and a change made against an older generation; the impact report and the
 * catalog DR settings (validated: a path and existing critical policies) read and change the state.
 */
class PolicyRulesTest {

    /**
     * Fails the test when no PortalException is thrown; otherwise it returns the exception's
     * status code for comparison.
     */
    private static int status(org.junit.jupiter.api.function.Executable call) {
        return assertThrows(PortalException.class, call).getStatusCode();
    }

    @Test
    void hostRefusalsImpactReportAndCatalogDrSettings() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            PolicyPortal portal = new PolicyPortal(login.subject, "localhost");
            assertEquals(20, status(() -> portal.createPolicy("bad name", false)));
            assertEquals(215, status(() -> portal.createPolicy("daily_files", false)));
            assertEquals(230, status(() -> portal.getPolicy("missing", false)));
            // Two copies of one policy are taken: fresh is used for a change, which leaves stale
            // behind the stored generation.
            PolicyInfo stale = portal.getPolicy("daily_files", false)[0];
            PolicyInfo fresh = portal.getPolicy("daily_files", false)[0];
            // client1 is already in daily_files, so this duplicate fails with 215 and fresh is
            // still usable for the deactivation that follows.
            assertEquals(215, status(() -> portal.createClient(fresh, new ClientInfo("client1", "Linux", "RedHat"), false)));
            portal.activateDeactivateProcessInBackgrnd(fresh, false);
            // Because the deactivation changed the stored policy, stale fails with 229 even for a
            // new client name.
            assertEquals(229, status(() -> portal.createClient(stale, new ClientInfo("c9", "Linux", "RedHat"), false)));

            PolicyStore state = login.master.area(PoliciesArea.class).policies;
            PolicyInfo p = portal.getPolicy("windows_servers", false)[0];
            assertEquals(0, portal.checkConsistencyWithOnePolicy(p, "weekly_full", p.getSchedules()[0]).length);

            PolicyNBSLAgent agent = new PolicyNBSLAgent(login.subject, "localhost");
            DisasterRecoveryInfo dr = portal.getCatalogDisasterRecovery(p)[0];
            dr.setCriticalPolicies(new String[] { "daily_files" });
            // Before the alternate location is set, validation fails with status 20; after the
            // location and the mail address are set, the same object passes and is saved.
            assertEquals(20, assertThrows(PortalException.class, () -> agent.validateCatalogDisasterRecovery(p, dr)).getStatusCode());
            dr.setAlternateLocation("/dr/files");
            dr.setEmailAddress("ops@example.com");
            agent.validateCatalogDisasterRecovery(p, dr);
            portal.updateCatalogDisasterRecovery(p, dr);
            assertEquals("/dr/files", state.find("windows_servers").catalogDR.path);
            assertArrayEquals(new String[] { "daily_files" }, portal.getCatalogDisasterRecovery(p)[0].getCriticalPolicies());
            vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
        }
    }
}
