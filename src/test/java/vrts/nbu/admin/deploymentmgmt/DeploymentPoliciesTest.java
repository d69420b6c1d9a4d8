package vrts.nbu.admin.deploymentmgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import stubs.master.policies.PoliciesArea;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.DeploymentPolicyPortal;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.IDeploymentPolicyDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.shared.server.StandInLogin;

/**
 * Deployment policies (job 10): the portal the delegate uses makes a deployment policy, the policies
 * screen lists it through the delegate, its attributes (with the deployment and external CA options of
 * job 13) are changed and kept, and it is deleted. Hosts and
 * schedules of a deployment policy (job 11); a deployment schedule fits no backup policy.
 */
class DeploymentPoliciesTest {

    @Test
    void makesListsEditsAndDeletesADeploymentPolicy() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DeploymentPolicyPortal portal = new DeploymentPolicyPortal(login.subject, "localhost");
            portal.createDeploymentPolicy("upgrade_clients");
            DeploymentPolicyInfo p = portal.getDeploymentPolicy("upgrade_clients")[0];
            p.getAttributes().setPackageName("nbclient_10.1");
            p.getAttributes().setDeploymentOptions("javagui_jre=include");
            p.getAttributes().setDeploymentUseExistingCerts(false);
            p.getAttributes().setUnixEcaCertPath("/certs/host.pem");
            portal.updatePolicyAttributes(p, "localhost", false);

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
            assertEquals("nbclient_10.1", listed.getAttributes().getPackageName());
            assertEquals("javagui_jre=include /certs/host.pem false", listed.getAttributes().getDeploymentOptions() + " "
                    + listed.getAttributes().getUnixEcaCertPath() + " " + listed.getAttributes().isDeploymentUseExistingCerts());
            PoliciesArea policies = login.master.area(PoliciesArea.class);
            assertEquals("localhost", ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes) policies.policies
                    .find("upgrade_clients").attributes).deploymentMediaServer);
            assertTrue(portal.deletePolicy(listed));
            assertNull(policies.policies.find("upgrade_clients"));
        }
    }

    @Test
    void addsAndRemovesHostsAndDeploymentSchedulesOnlyInDeploymentPolicies() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DeploymentPolicyPortal portal = new DeploymentPolicyPortal(login.subject, "localhost");
            portal.createDeploymentPolicy("upgrade_clients");
            DeploymentPolicyInfo p = portal.getDeploymentPolicy("upgrade_clients")[0];
            ClientInfo client = new ClientInfo("client1", "Linux", "RedHat");
            portal.createClient(p, client);
            ScheduleInfo stage = new ScheduleInfo("stage_now");
            stage.setScheduleType(7);
            portal.createSchedule(p, stage);
            DeploymentPolicyInfo read = portal.getDeploymentPolicy("upgrade_clients")[0];
            assertEquals("client1", read.getClients()[0].getClientName());
            assertEquals(7, read.getSchedules().get(0).getScheduleType());
            portal.deleteClient(p, new ClientInfo[] { client });
            assertTrue(portal.deleteSchedule(p, new ScheduleInfo[] { stage }));
            assertEquals(0, login.master.area(PoliciesArea.class).policies.find("upgrade_clients").schedules.length);

            DeploymentPolicyInfo backup = portal.getDeploymentPolicy("daily_files")[0];
            assertEquals(20, assertThrows(PortalException.class, () -> portal.createSchedule(backup, stage)).getStatusCode());
        }
    }
}
