package vrts.nbu.admin.deploymentmgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import stubs.master.policies.PoliciesArea;
import vrts.nbu.admin.icache.deploymentmgmt.DeploymentPolicyPortal;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.IDeploymentPolicyDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.shared.server.StandInLogin;

/**
 * Deployment policies (jobs 10 and 11): the portal the delegate uses makes a deployment policy, the
 * policies screen lists it through the delegate, its attributes (package, media server), hosts and
 * schedules are changed, and it is deleted; each change reaches the stand-in's policies.
 */
class DeploymentPoliciesTest {

    @Test
    void makesListsEditsAndDeletesADeploymentPolicyWithHostsAndSchedules() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DeploymentPolicyPortal portal = new DeploymentPolicyPortal(login.subject, "localhost");
            portal.createDeploymentPolicy("upgrade_clients");
            DeploymentPolicyInfo p = portal.getDeploymentPolicy("upgrade_clients")[0];
            p.getAttributes().setPackageName("cyvira_10.1_linux");
            portal.updatePolicyAttributes(p, "localhost", false);
            portal.createClient(p, new ClientInfo("client1", "Linux", "RedHat"));
            ScheduleInfo install = new ScheduleInfo("install_now");
            install.setScheduleType(8);
            portal.createSchedule(p, install);

            IDeploymentPolicyDelegate delegate = new DeploymentPolicyDelegate(login.subject, "localhost");
            DeploymentPoliciesManager.PolicyLoadingListener loader = new DeploymentPoliciesManager.PolicyLoadingListener(delegate);
            delegate.addPolicyModelListener(loader);
            delegate.refreshDeploymentPoliciesSinceMruTime(loader, null);
            synchronized (loader) {
                while (!loader.isLoadFinished()) {
                    loader.wait(10000);
                }
            }
            assertTrue(loader.isLoadSuccessful(), String.valueOf(loader.getPortalException()));
            DeploymentPolicyInfo listed = Arrays.stream(loader.getAllPolicies())
                    .filter(d -> d.getPolicyName().equals("upgrade_clients")).findFirst().get();
            assertEquals(46, listed.getAttributes().getPolicyType());
            assertEquals("cyvira_10.1_linux", listed.getAttributes().getPackageName());
            assertEquals("client1", listed.getClients()[0].getClientName());
            assertEquals(8, listed.getSchedules().get(0).getScheduleType());

            PoliciesArea policies = login.master.area(PoliciesArea.class);
            assertEquals("localhost", ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes) policies.policies
                    .find("upgrade_clients").attributes).deploymentMediaServer);
            assertTrue(portal.deletePolicy(listed));
            assertNull(policies.policies.find("upgrade_clients"));
        }
    }
}
