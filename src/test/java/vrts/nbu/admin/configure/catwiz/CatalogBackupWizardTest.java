package vrts.nbu.admin.configure.catwiz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import stubs.master.policies.PoliciesArea;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PolicyUtilities;
import vrts.nbu.admin.icache.policy.PolicyNBSLAgent;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.shared.server.StandInLogin;

/**
 * Configuring the catalog backup in Catalog: the catalog wizard's policy wizard knows the
 * NBU-Catalog type, validates the DR settings of the policy it has not made yet, makes the policy
 * and saves its DR settings; the catalog wizard then lists it as a catalog backup policy.
 */
class CatalogBackupWizardTest {

    @Test
    void catalogPolicyIsMadeWithItsDrSettings() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            PortalControl.createServerPortal(null, login.subject, "localhost");
            assertEquals(35, NBAttributes.getInstance(login.subject, "localhost").classRules.getClassType("NBU-Catalog"));
            PolicyInfo wizardPolicy = new PolicyInfo();
            wizardPolicy.setPolicyName("catalog_bkup");
            DisasterRecoveryInfo dr = new DisasterRecoveryInfo();
            dr.setAlternateLocation("/var/drfiles");
            dr.setEmailAddress("ops@example.com");
            new PolicyNBSLAgent(login.subject, "localhost").validateCatalogDisasterRecovery(wizardPolicy, dr);

            PolicyPortal portal = new PolicyPortal(login.subject, "localhost");
            portal.createPolicy("catalog_bkup", false);
            PolicyInfo made = portal.getPolicy("catalog_bkup", false)[0];
            made.getAttributes().setPolicyType(35);
            portal.updatePolicyAttributes(made, "localhost", false);
            portal.updateCatalogDisasterRecovery(portal.getPolicy("catalog_bkup", false)[0], dr);
            assertEquals("/var/drfiles", login.master.area(PoliciesArea.class).policies.find("catalog_bkup").catalogDR.path);
            assertEquals("catalog_bkup", PolicyUtilities.getPoliciesOfType(portal.fetchPolicyList(false), 35)[0].getPolicyName());
            PortalControl.releaseServerPortal(login.subject, "localhost");
        }
    }
}
