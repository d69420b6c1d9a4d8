/*
 * Exercises deployment policies from portal to screen. The portal creates them and edits their
 * attributes, hosts and schedules, while a DeploymentPolicyDelegate and the manager's
 * PolicyLoadingListener read them back as the policies screen does. The load helper registers the
 * listener, starts a refresh and blocks on the listener's monitor until it reports loading done,
 * so callers get a finished list. Results are checked through the client objects and in the
 * master's policies area. The last test builds the editor from a proxy and checks that
 * populatePolicyInfo takes the active flag from the editor.
 */
package vrts.nbu.admin.deploymentmgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import stubs.master.policies.PoliciesArea;
import vrts.nbu.admin.deploymentmgmt.common.AttributesEditor;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPoliciesUtil;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.deploymentmgmt.DeploymentPolicyPortal;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyModelAdapter;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyModelEvent;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.IDeploymentPolicyDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.shared.server.StandInLogin;

/**
 * Deployment policies: the portal the delegate uses makes a deployment policy, the policies
 * screen lists it through the delegate, its attributes (with the deployment and external CA options of
 * an ad hoc deployment) are changed and kept, and it is deleted. Hosts and
 * schedules of a deployment policy; a deployment schedule fits no backup policy.
 */
class DeploymentPoliciesTest {

    /** The deployment policies as the policies screen loads them: a refresh into a loading listener, waited for. */
    private static DeploymentPoliciesManager.PolicyLoadingListener load(IDeploymentPolicyDelegate delegate) throws Exception {
        DeploymentPoliciesManager.PolicyLoadingListener loader = new DeploymentPoliciesManager.PolicyLoadingListener(delegate);
        // The listener is registered before the refresh starts, so no model event of this load
        // comes before it.
        delegate.addPolicyModelListener(loader);
        delegate.refreshDeploymentPoliciesSinceMruTime(loader, null);
        // wait needs the listener's monitor. The loop checks isLoadFinished again after each wake,
        // so a spurious or timed-out wake just waits again. A notify on the listener ends a wait
        // early; otherwise the flag is checked every 10 s.
        synchronized (loader) {
            while (!loader.isLoadFinished()) {
                loader.wait(10000);
            }
        }
        return loader;
    }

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
            // The deployment options, certificate path and certificate flag are saved in one
            // attribute update, then read back through the delegate.
            portal.updatePolicyAttributes(p, "localhost", false);

            IDeploymentPolicyDelegate delegate = new DeploymentPolicyDelegate(login.subject, "localhost");
            DeploymentPoliciesManager.PolicyLoadingListener loader = load(delegate);
            // The listener's exception is the message, so a failed load reports its cause.
            assertTrue(loader.isLoadSuccessful(), String.valueOf(loader.getPortalException()));
            DeploymentPolicyInfo listed = Arrays.stream(loader.getAllPolicies())
                    .filter(d -> d.getPolicyName().equals("upgrade_clients")).findFirst().get();
            // The listed policy has type 46, the type whose class attribute rule the schedule test
            // below sets on its schedule.
            assertEquals(46, listed.getAttributes().getPolicyType());
            assertEquals("nbclient_10.1", listed.getAttributes().getPackageName());
            // Three values are joined into one string so a single assertion shows them all on
            // failure.
            assertEquals("javagui_jre=include /certs/host.pem false", listed.getAttributes().getDeploymentOptions() + " "
                    + listed.getAttributes().getUnixEcaCertPath() + " " + listed.getAttributes().isDeploymentUseExistingCerts());
            PoliciesArea policies = login.master.area(PoliciesArea.class);
            // The master holds the attributes as the NBU_8_1_2 PolicyAttributes type; the cast
            // reaches the deployment media server, localhost here.
            assertEquals("localhost", ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes) policies.policies
                    .find("upgrade_clients").attributes).deploymentMediaServer);
            // deletePolicy returns true on success, and the master's list no longer finds the
            // policy afterwards.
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
            portal.createClient(p, new ClientInfo("client2", "Linux", "RedHat"));
            // A schedule from 10:30 for two days, as the schedule dialog gives it: the type's rule, the dates, then the window.
            ScheduleInfo stage = new ScheduleInfo("stage_now");
            stage.setScheduleType(7);
            // Today at 10:30:00.000 local time; seconds and milliseconds are cleared so the dates
            // read back match the ones set, compared as strings.
            Calendar start = Calendar.getInstance();
            start.set(Calendar.HOUR_OF_DAY, 10);
            start.set(Calendar.MINUTE, 30);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            // The end is the start plus 2 × 86400000 ms, two days later.
            Date end = new Date(start.getTimeInMillis() + 2 * 86400000L);
            stage.setStartNEndDate(new Date[] { start.getTime(), end });
            // Opening the server portal gives the policy delegate, whose class attribute rule for
            // type 46 is set on the schedule before it is created; this portal is released after
            // the checks below.
            stage.setRule(PortalControl.createServerPortal(null, login.subject, "localhost").getPolicyDelegate().fetchClassAttributeRule().getRule(46));
            portal.createSchedule(p, stage);
            // Window arrays hold one entry per weekday, indexed by DAY_OF_WEEK − 1, Sunday 0 to
            // Saturday 6. Only the start's weekday is filled. 37800 s is 10 × 3600 + 30 × 60,
            // which is 10:30, and 172800 s is 2 × 86400, two days.
            long[] starts = new long[7];
            long[] durations = new long[7];
            starts[start.get(Calendar.DAY_OF_WEEK) - 1] = 37800;
            durations[start.get(Calendar.DAY_OF_WEEK) - 1] = 172800;
            portal.changeScheduleWindow(p, new ScheduleWindowInfo("localhost", "upgrade_clients", "stage_now", starts, durations, false));
            DeploymentPolicyInfo read = portal.getDeploymentPolicy("upgrade_clients")[0];
            // Both hosts come back in the order they were added.
            assertEquals("client1 client2", read.getClients()[0].getClientName() + " " + read.getClients()[1].getClientName());
            assertEquals(7, read.getSchedules().get(0).getScheduleType());
            // Start and end come back as the same instants that were set.
            assertEquals(start.getTime() + " " + end, read.getSchedules().get(0).getStartTime() + " " + read.getSchedules().get(0).getEndTime());
            PortalControl.releaseServerPortal(login.subject, "localhost");
            // The deletions go through the DeploymentPolicyPortal made at the start, not the
            // server portal just released.
            portal.deleteClient(p, new ClientInfo[] { client });
            assertTrue(portal.deleteSchedule(p, new ScheduleInfo[] { stage }));
            // Deleting the one schedule leaves the master's policy with an empty schedule array.
            assertEquals(0, login.master.area(PoliciesArea.class).policies.find("upgrade_clients").schedules.length);

            DeploymentPolicyInfo backup = portal.getDeploymentPolicy("daily_files")[0];
            // Adding the deployment schedule to daily_files, a policy read through the same
            // portal, fails with status 20.
            assertEquals(20, assertThrows(PortalException.class, () -> portal.createSchedule(backup, stage)).getStatusCode());
        }
    }

    @Test
    void aServerRefreshIsAnnouncedOnceWhateverThePolicyCount() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            IDeploymentPolicyDelegate delegate = new DeploymentPolicyDelegate(login.subject, "localhost");
            AtomicInteger refreshes = new AtomicInteger();
            // This listener only counts modelChanged calls; portal exceptions are ignored so they
            // add nothing to the count.
            delegate.addPolicyModelListener(new DeploymentPolicyModelAdapter() {
                @Override
                public void modelChanged(DeploymentPolicyModelEvent e) {
                    refreshes.incrementAndGet();
                }

                @Override
                public void portalException(PortalExceptionEvent e) {
                }
            });
            // load adds a listener of its own and waits for the refresh to finish.
            DeploymentPoliciesManager.PolicyLoadingListener loader = load(delegate);
            // An empty task run with invokeAndWait returns only after events already queued on the
            // Swing thread, so change notices the refresh posted there are delivered before
            // counting.
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(loader.getAllPolicies().length > 1);
            // More than one policy loaded but a single modelChanged call means the refresh is
            // announced once, not once per policy.
            assertEquals(1, refreshes.get());
        }
    }

    @Test
    void theEditorsActiveSettingIsWhatThePolicyIsSavedWith() {
        PolicyAttrInfo attributes = new PolicyAttrInfo();
        // The attributes say active while the editor below answers false to every boolean query,
        // so the result shows which source wins.
        attributes.setActive(true);
        ClassNode policy = new ClassNode(new DeploymentPolicyInfo("upgrade_clients"));
        AttributesNode attributesNode = new AttributesNode(attributes);
        // The attributes node is attached under a ClassNode for upgrade_clients before it is
        // handed to populatePolicyInfo.
        attributesNode.addToParent(policy);
        // The policy editor with "active" cleared and no hosts.
        AttributesEditor editor = (AttributesEditor) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { AttributesEditor.class }, (proxy, method, args) -> method.getName().equals("getClientList")
                        ? new ArrayList<ClientInfo>() : method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? Integer.valueOf(0) : null);
        // The policy built comes out inactive, so the active flag is taken from the editor, not
        // from the attributes set true.
        assertFalse(DeploymentPoliciesUtil.populatePolicyInfo(attributesNode, editor).getAttributes().isActive());
    }
}
