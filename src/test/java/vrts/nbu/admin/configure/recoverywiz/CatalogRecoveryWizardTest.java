/*
 * Drives catalog recovery from start to end against the master of the login. It makes a policy of
 * type 35 and gives it a DR path, then runs a manual backup so a DR file appears there. It browses
 * that directory as the wizard does and loads the first file found to get the backup id. That id,
 * recovery method 1 and the default priority for job type "3" go into the image the delegate
 * recovers from. Last, it checks the recovery log text and that the newest job carries the policy,
 * type 2 and that priority.
 */
package vrts.nbu.admin.configure.recoverywiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import Symantec.NetBackup.SL.RecoveryMgmt.FileDetail;
import vrts.nbu.JobPriorityDefaultsProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.catalog.CatalogCLIAgent;
import vrts.nbu.admin.icache.catalog.adapter.CatalogRecoveryDelegate;
import vrts.nbu.admin.icache.misc.dto.RecoveryImageData;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.ManualBackupCommand;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/**
 * Getting-started button 8, "recover the catalog": a manual backup of a catalog policy writes its
 * disaster recovery file at the policy's DR path, where the wizard's browser finds it; the wizard
 * loads that file, recovers the catalog from its backup with the default restore priority and
 * reads the recovery log.
 */
class CatalogRecoveryWizardTest {

    @Test
    void catalogIsRecoveredFromTheDrFileOfACatalogPolicyBackup() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            PortalControl.createServerPortal(null, login.subject, "localhost");
            PolicyPortal portal = new PolicyPortal(login.subject, "localhost");
            portal.createPolicy("catalog_bkup", false);
            PolicyInfo made = portal.getPolicy("catalog_bkup", false)[0];
            // 35 is the class type the class rules give for NBU-Catalog; the change is saved by
            // the next call.
            made.getAttributes().setPolicyType(35);
            portal.updatePolicyAttributes(made, "localhost", false);
            DisasterRecoveryInfo dr = new DisasterRecoveryInfo();
            dr.setAlternateLocation("/var/drfiles");
            // The DR path is set on a fresh read of the policy, taken after its type change was
            // saved.
            portal.updateCatalogDisasterRecovery(portal.getPolicy("catalog_bkup", false)[0], dr);
            ManualBackupCommand backup = new ManualBackupCommand();
            backup.className = "catalog_bkup";
            backup.serverName = "localhost";
            backup.execCommand(login.subject, true);
            // The command's error message is the assertion text, so a failed backup shows its
            // reason.
            assertEquals(0, backup.returnCode, backup.commandErrorMessage);
            FileDetail[] browsed = PortalControl.getServerPortal(login.subject, "localhost").getHostDelegate()
                    .getAllFilesInfoInDir("localhost", "/var/drfiles");
            // The listing gives bare file names, so the browsed directory is put in front to form
            // the path the delegate loads.
            String drFile = "/var/drfiles/" + browsed[0].name;
            CatalogRecoveryDelegate delegate = new CatalogRecoveryDelegate(login.subject, "localhost");
            RecoveryImageData image = new RecoveryImageData();
            // Only the backup id is taken from the loaded image; every other field of the image to
            // recover is set here.
            image.setBackupID(delegate.loadImageFromFilePath(drFile).getBackupID().trim());
            image.setRecoveryMethod_(1);
            // The priority comes back as a string; it is parsed for the image, and the same string
            // is compared with the job's priority below.
            String priority = JobPriorityDefaultsProvider.getPriorityForJobType(login.subject, "localhost", "3");
            image.setJobPriority(Integer.parseInt(priority));
            // The request is borrowed only to build the log path and is pushed back to the pool
            // before the recovery runs.
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            String log = CatalogCLIAgent.getLogPath(sr, "Restore-");
            ServerRequestPool.getInstance().pushServerRequest(sr);
            delegate.recoverCatalog(image, log);
            // Success is judged by the word completed appearing in the messages of the log named
            // above.
            assertTrue(delegate.fetchLogFile(log).getMessages().toString().contains("completed"));
            // The recovery is taken to be the master's newest job, the last in its job list.
            var job = login.master.jobs.list().get(login.master.jobs.list().size() - 1);
            assertEquals("catalog_bkup 2 " + priority, job.policy + " " + job.type + " " + job.priority);
            PortalControl.releaseServerPortal(login.subject, "localhost");
        }
    }
}
