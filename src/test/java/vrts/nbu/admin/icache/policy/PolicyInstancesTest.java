/*
 * Registers one Oracle instance through OracleAppAgent, then creates a policy, switches its type
 * and client list type by updating its attributes, and adds that instance to it. A second instance
 * that was never registered is refused, and the master's policy still holds a single client. The
 * server delegate created at the start is torn down at the end.
 */
package vrts.nbu.admin.icache.policy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import stubs.master.policies.PoliciesArea;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.OracleAppAgent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.shared.server.StandInLogin;
import vrts.shared.utilities.SecureString;

/**
 * Oracle and SQL Server instance selection in Policies: an Oracle policy that lists instances
 * takes the instances the applications' state has registered (the instance tree's list) and refuses
 * one that is not registered.
 */
class PolicyInstancesTest {

    @Test
    void oraclePolicyTakesRegisteredInstancesOnly() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            OracleAppAgent apps = new OracleAppAgent(login.subject, "localhost");
            ArrayList<OracleInstanceInfo> all = apps.fetchAllOracleInstances();
            OracleCredentialInfo c = new OracleCredentialInfo();
            c.setApplicableOS(2);
            c.setAuthType(1);
            c.setUnixCredsUser("oracle");
            c.setUnixCredsPasswd(new SecureString("oracle1".toCharArray()));
            // Only the first fetched instance is registered, with Unix user and password
            // credentials, so the second stays unregistered for the refusal below.
            apps.createStandaloneInstance(all.get(0), c);

            PolicyPortal portal = new PolicyPortal(login.subject, "localhost");
            portal.createPolicy("ora", false);
            PolicyInfo p = portal.getPolicy("ora", false)[0];
            p.getAttributes().setPolicyType(4);
            p.getAttributes().setClientListType(1);
            // The attributes are saved and the policy is read again, so createInstances works on
            // the stored type 4 and client list type 1.
            portal.updatePolicyAttributes(p, "localhost", false);
            PolicyInfo ora = portal.getPolicy("ora", false)[0];
            portal.createInstances(ora, new OracleInstanceInfo[] { all.get(0) });
            assertEquals(all.get(0).getInstanceName(), portal.getPolicy("ora", false)[0].getOracleInstances()[0].getInstanceName());
            PolicyInfo again = portal.getPolicy("ora", false)[0];
            // A fresh copy is fetched so that the refusal comes from the unregistered instance and
            // not from an older policy generation.
            assertThrows(PortalException.class, () -> portal.createInstances(again, new OracleInstanceInfo[] { all.get(1) }));
            // The master's policy has exactly one client after the refused call, so the refusal
            // left nothing behind.
            assertEquals(1, login.master.area(PoliciesArea.class).policies.find("ora").clients.length);
            DelegateControl.forceDestroyServerDelegate("localhost");
        }
    }
}
