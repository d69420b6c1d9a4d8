/*
 * Runs an offline catalog backup on a ServerRequestThread whose listener collects the output and
 * counts down a latch on Done. It then reads the catalog path with bpsyncinfo through a pooled
 * ServerRequest. The recovery file that the backup left under that path's DR folder is loaded by
 * CatalogRecoveryAgent, which recovers from it and writes a log that the test reads back.
 * Recovering a non-catalog image and loading a missing file both end in PortalException.
 */
package vrts.nbu.admin.icache.catalog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.builder.BpsyncinfoCommandBuilder;
import vrts.nbu.admin.icache.common.parser.BpsyncinfoCommandParser;
import vrts.nbu.admin.icache.misc.dto.RecoveryImageData;
import vrts.shared.admin.SRTListener;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.ServerRequestThread;
import vrts.shared.server.StandInLogin;

/**
 * Catalog: back up the catalog now (the progress dialog's command thread), its configuration as
 * bpsyncinfo -l reads it, and recovery from the disaster recovery file; only catalog backups recover.
 */
class CatalogRecoveryAgentTest {

    @Test
    void catalogBackedUpNowIsListedAndRecoveredFromItsRecoveryFile() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            // Done counts this latch down, so the await below is true only if the command finished
            // within 20 seconds.
            CountDownLatch done = new CountDownLatch(1);
            StringBuilder output = new StringBuilder();
            ServerRequestThread thread = new ServerRequestThread(new SRTListener() {
                public void Starting(ServerRequestThread t) { }
                public void AppendData(ServerRequestThread t, String data) { output.append(data); }
                public void Done(ServerRequestThread t) { done.countDown(); }
            });
            thread.execCommand(BpsyncinfoCommandBuilder.buildOfflineCatalogBackupCommand("localhost"), false);
            assertTrue(done.await(20, TimeUnit.SECONDS));
            // Status 0 is required, and the collected command output becomes the assertion message
            // if it is not.
            assertEquals(0, thread.m_statusCode, output.toString());
            // The request taken from the pool for this subject is pushed back right after its one
            // command.
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            String[] paths = BpsyncinfoCommandParser.parseCatalogPathOutput("localhost",
                    sr.execCommand(BpsyncinfoCommandBuilder.buildCatalogPathCLI("localhost"), true));
            ServerRequestPool.getInstance().pushServerRequest(sr);
            assertEquals("/usr/openv/cyvira/db", paths[0]);

            // The backup's recovery file is picked from the master's files by its DR folder
            // prefix; get throws if no such file was written.
            String drFile = login.master.getFiles().keySet().stream().filter(p -> p.startsWith("/usr/openv/cyvira/db/DR/"))
                    .findFirst().get();
            CatalogRecoveryAgent agent = new CatalogRecoveryAgent(login.subject, "localhost");
            RecoveryImageData image = new RecoveryImageData();
            // Only the backup id of the image loaded from the file is carried into the
            // RecoveryImageData passed to recoverCatalog.
            image.setBackupID(agent.loadImageFromFilePath(drFile).getBackupID());
            assertEquals(35, login.master.catalog.find(image.getBackupID()).policyType);
            agent.recoverCatalog(image, "/usr/openv/cyvira/logs/recover.log");
            assertTrue(agent.fetchLogFile("/usr/openv/cyvira/logs/recover.log").getMessages().toString().contains("completed"));

            // The first image in the catalog list is reused with the same data object, and
            // recovering it must throw.
            image.setBackupID(login.master.catalog.list().get(0).backupId);
            assertThrows(PortalException.class, () -> agent.recoverCatalog(image, "/usr/openv/cyvira/logs/recover2.log"));
            assertThrows(PortalException.class, () -> agent.loadImageFromFilePath("/nosuch/DR_file"));
        }
    }
}
