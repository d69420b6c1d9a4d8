/*
 * Seeds one catalog image for client vm1, then asks NbrestorevmDelegate for a restore spec,
 * validates that spec and starts the restore. It then checks the master's job list and the status
 * returned when the time range misses the image.
 */
package vrts.nbu.admin.icache.nbrestorevm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import stubs.master.catalog.ImageCatalog;
import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.StandInLogin;

/** VMware restore as the restore wizards run it through NbrestorevmDelegate: spec of the image, validate, restore. */
class VmRestoreTest {

    @Test
    void restoreSpecOfTheNewestImageValidatesAndRestoresAsAJob() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ImageCatalog.Image img = new ImageCatalog.Image();
            img.client = "vm1";
            img.backupId = "vm1_1000";
            img.policyType = 40;
            img.backupTime = 1000;
            login.master.catalog.add(img);
            NbrestorevmDelegate vm = new NbrestorevmDelegate(login.subject, "localhost");
            // With 2000 as the last argument, the image's backupTime of 1000 is covered and the
            // spec names vm1_1000. With 999, which is below 1000, the same call fails with status
            // 227.
            String spec = vm.getRestoreSpec("vm1", 40, "localhost", "0", "2000");
            assertTrue(spec.contains("\"BackupId\":\"vm1_1000\""));
            assertEquals(0, vm.validateRestoreSpec(spec));
            assertEquals(0, vm.invokeRestore(spec, ""));
            java.util.List<stubs.master.jobs.Jobs.Job> jobs = login.master.jobs.list();
            // The newest job is the last one in the list, which is the job invokeRestore started,
            // and its type must be 2.
            assertEquals(2, jobs.get(jobs.size() - 1).type);
            assertEquals(227, assertThrows(PortalException.class,
                    () -> vm.getRestoreSpec("vm1", 40, "localhost", "0", "999")).getStatusCode());
        }
    }
}
