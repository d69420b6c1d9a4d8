/*
 * Covers three ways deployment work reaches the master: a manual deployment of a policy schedule,
 * an ad hoc deployment built from a DeploymentCommandInfo, and the package list from the web
 * service agent. Each test starts its own login, acts through the client classes and reads the
 * outcome back from the master's deployment state and job list. Failures come back as a return
 * code on the command or as a PortalException status. A host outside the policy or a bad host name
 * gives 48, and a path CRL setting with an empty file gives 20.
 */
package vrts.nbu.admin.deploymentmgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.deployment.DeploymentArea;
import stubs.master.deployment.DeploymentState;
import vrts.nbu.admin.deploymentmgmt.command.ManualDeploymentCommand;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPoliciesUtil;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.DeploymentPolicyPortal;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentCommandAgent;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPackageWebServiceAgent;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentCommandInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPackageInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.shared.server.StandInLogin;

/**
 * Manual deployment of a deployment policy's schedule, an ad hoc deployment with external CA
 * options as the host security dialog gives them and the package list.
 */
class DeploymentCommandsTest {

    @Test
    void manualDeploymentOfAPolicyScheduleRunsAJobPerHost() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DeploymentPolicyPortal portal = new DeploymentPolicyPortal(login.subject, "localhost");
            portal.createDeploymentPolicy("upgrade_clients");
            DeploymentPolicyInfo p = portal.getDeploymentPolicy("upgrade_clients")[0];
            p.getAttributes().setPackageName("nbclient_10.1");
            // The package name is saved with the policy's attributes before a host and a schedule
            // are added, and the run below records it.
            portal.updatePolicyAttributes(p, "localhost", false);
            portal.createClient(p, new ClientInfo("client1", "Linux", "RedHat"));
            ScheduleInfo install = new ScheduleInfo("install_now");
            install.setScheduleType(8);
            portal.createSchedule(p, install);

            ManualDeploymentCommand command = new ManualDeploymentCommand();
            command.className = "upgrade_clients";
            command.scheduleName = "install_now";
            // client1 is the one host added to the policy above, so a single run is expected, at
            // index 0 of the runs.
            command.hostNamesList = new String[] { "client1" };
            command.execCommand(login.subject, true);
            // The command's error message is the assertion text, so a failed run shows its reason.
            assertEquals(0, command.returnCode, command.commandErrorMessage);
            DeploymentState.Run run = login.master.area(DeploymentArea.class).state.runs.get(0);
            // Package, operation and host of the run are joined so one assertion shows all three.
            assertEquals("nbclient_10.1 install client1", run.pkg + " " + run.operation + " " + run.host);
            // The run's job id leads to the job the master made for it, whose client is the
            // deployed host.
            assertEquals("client1", login.master.jobs.get(run.jobId).client);

            // The same command is reused with a host the policy lacks; execCommand reports the
            // failure in returnCode without throwing.
            command.hostNamesList = new String[] { "client9" };
            command.execCommand(login.subject, true);
            assertEquals(48, command.returnCode);
        }
    }

    @Test
    void adHocDeploymentTakesTheExternalCaOptionsAndRefusesAnInvalidHost() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DeploymentCommandInfo info = new DeploymentCommandInfo();
            info.setType(DeploymentCommandInfo.DeploymentType.ADHOC);
            info.setOperationType("precheck");
            info.setInstallPackage("nbclient_10.1");
            info.setMediaServer("localhost");
            info.setMasterServer("localhost");
            info.setHostNameList(new String[] { "client1" });
            // Security on with existing certificates off makes this an external CA deployment,
            // whose Unix certificate path and CRL options are sent along.
            info.setSecurity(true);
            info.setUseExistingCertificates(false);
            info.setUnixCertPath("/certs/host.pem");
            info.setUnixCRLSetting("use_path");
            info.setUnixCRLFile("/certs/crl");
            DeploymentCommandAgent agent = new DeploymentCommandAgent(login.subject, "localhost");
            agent.executeAdHocDeploymentCommand(info, null);
            DeploymentState.Run run = login.master.area(DeploymentArea.class).state.runs.get(0);
            // The CRL file set above is kept in the run's security map under unix_eca_crl_path.
            assertEquals("/certs/crl", run.security.get("unix_eca_crl_path"));
            // The ad hoc run's job gets the operation type as its schedule name.
            assertEquals("precheck", login.master.jobs.get(run.jobId).schedule);

            // With the setting still asking for a CRL path, an empty file is refused with status
            // 20.
            info.setUnixCRLFile("");
            assertEquals(20, assertThrows(PortalException.class, () -> agent.executeAdHocDeploymentCommand(info, null)).getStatusCode());
            // The CRL setting is disabled first, so the 48 that follows comes from the invalid
            // host name.
            info.setUnixCRLSetting("disabled");
            info.setHostNameList(new String[] { "bad_host!" });
            assertEquals(48, assertThrows(PortalException.class, () -> agent.executeAdHocDeploymentCommand(info, null)).getStatusCode());
        }
    }

    @Test
    void listsThePackages() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            List<DeploymentPackageInfo> l = new DeploymentPackageWebServiceAgent(login.subject, "localhost").getAllDeploymentPackages();
            // The agent lists three packages; for the third, getDBValueForPackage gives
            // nbserver_10.1.
            assertEquals(3, l.size());
            assertEquals("nbserver_10.1", DeploymentPoliciesUtil.getDBValueForPackage(l.get(2)));
        }
    }
}
