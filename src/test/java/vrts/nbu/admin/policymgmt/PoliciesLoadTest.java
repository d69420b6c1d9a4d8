package vrts.nbu.admin.policymgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.policy.PolicyNBSLAgent;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.ClassRuleAttribute;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.shared.server.StandInLogin;

/**
 * Policies job "list and load" (LoadWorker): the delegate refreshes the policies from the service
 * layer's policy manager into the loading listener, with their attributes, clients, selections and
 * schedules; templates, attribute rules and the hardware/OS list come from the same manager.
 */
class PoliciesLoadTest {

    @Test
    void loadsPoliciesTemplatesRulesAndHardwareList() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            IPolicyDelegate delegate = new PolicyDelegate(login.subject, "localhost");
            BackupPoliciesManager.PolicyLoadingListener loader = new BackupPoliciesManager.PolicyLoadingListener(delegate);
            delegate.addPolicyModelListener(loader);
            delegate.refreshPolicies(loader, null, true);
            synchronized (loader) {
                while (!loader.isLoadFinished()) {
                    loader.wait(10000);
                }
            }
            assertTrue(loader.isLoadSuccessful(), String.valueOf(loader.getPortalException()));
            PolicyInfo files = Arrays.stream(loader.getAllPolicies()).filter(p -> p.getPolicyName().equals("daily_files"))
                    .findFirst().get();
            assertEquals(3, loader.getAllPolicies().length);
            assertEquals("client2", files.getClients()[1].getClientName());
            assertEquals("/etc", files.getBackupSelections()[1].getSelectionName());
            assertEquals(2, files.getSchedules()[0].getRetentionLevels()[0]);
            assertEquals(8 * 3600L, files.getSchedules()[0].getStartWindow(6).getDuration());

            PolicyNBSLAgent agent = ((PolicyDelegate) delegate).getNBSLAgent();
            assertTrue(agent.fetchTemplates().fileTemplatesExist(0));
            assertFalse(((ClassRuleAttribute) agent.fetchClassAttributeRule()).getPolicyGlobalAttributes().isAllowBMR());
            assertEquals(5, agent.fetchClientOS().size());
            // the policy dialog names the policy's type from the (name-sorted) type list
            vrts.shared.admin.ClassAttributeRules rules = vrts.nbu.admin.icache.policy.parser.ClassAttributeConverter
                    .convertClassArrtibuteRules((ClassRuleAttribute) agent.fetchClassAttributeRule(), "localhost");
            assertEquals(13, rules.getClassType(rules.getClassTypeStringFromList(13)));
            vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
        }
    }
}
