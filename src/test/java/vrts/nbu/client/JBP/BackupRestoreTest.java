package vrts.nbu.client.JBP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BackupCommandParams;
import vrts.nbu.admin.icache.bar.dto.BpclimagelistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.ProgressEntry;
import vrts.shared.server.StandInLogin;

/**
 * Backup, Archive and Restore through the console's BARDelegate as its panels call it: browse a
 * directory made here, back it up, find the image and its files, restore them to another path,
 * and read and delete the tasks.
 */
class BackupRestoreTest {

    static final String OPS = "/usr/openv/cyvira/logs/user_ops/admin/";

    @TempDir
    Path dir;

    /** Backs up dir/src (with sub/a.txt) as the backup dialog does; the delegate of the login. */
    static BARDelegate backUp(StandInLogin login, Path src, boolean archive) throws Exception {
        Files.createDirectories(src.resolve("sub"));
        Files.writeString(src.resolve("sub/a.txt"), "alpha");
        BARDelegate bar = new BARDelegate(login.subject, "localhost");
        assertTrue(bar.doBackup(new BackupCommandParams("localhost", archive, "", 0, login.master.getMasterName(),
                new String[] { src.toString() })));
        return bar;
    }

    static BplistCommandParams list(String dir, int depth, int options, String client) {
        return new BplistCommandParams(dir, depth, new Date(0), new Date(System.currentTimeMillis() + 86400000L), options,
                false, false, "", 0, true, client, "localhost", 0, client, true, true);
    }

    @Test
    void backUpBrowseAndRestoreToAnotherPath() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            String m = login.master.getMasterName();
            String top = dir.resolve("src").toString();
            BARDelegate bar = backUp(login, dir.resolve("src"), false);
            assertEquals("sub", bar.fetchDirectoryList(top)[0].getFileName());
            // The servers to choose from: the system bp.conf's SERVER lines, one a server.
            assertTrue(java.util.List.of(bar.fetchConfigurationFromServer("/usr/openv/cyvira/bp.conf")).contains("SERVER = media1"));
            assertTrue(bar.fetchBackupHistory(new BpclimagelistCommandParams(false, false, false, false, null, false,
                    "localhost", m, 0, 0, 0, false)).length > 0);
            assertEquals(0, BarRulesTest.last(login.master.jobs.list()).type);

            String[] lines = bar.fetchRestoreListSRP(list(top + "/", 1, 0, m)).dataFromServer;
            RestoreInfoObject[] rios = new RFOFactory().processFileList(lines, top + "/", 0, 0, 0, false, -1, false, true,
                    true);
            Path to = dir.resolve("restored");
            assertTrue(bar.doRestore(new BprestoreCommandParams(rios[0].m_startDate, rios[0].m_endDate, "", false, true,
                    0, false, false, false, false, false, "", "", -1, m, "localhost", 0, false, m,
                    new String[] { rios[0].getRestoreInfo(top + "/", true) }, new String[] { "change " + top + " to " + to },
                    false, "", "0", "2", "0", false)));
            assertEquals("alpha", Files.readString(to.resolve("sub/a.txt")));
        }
    }

    @Test
    void taskProgressListsViewsAndDeletes() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            BARDelegate bar = backUp(login, dir.resolve("src"), false);
            Vector<?> tasks = bar.fetchProgressEntryList(OPS + "jobs/");
            ProgressEntry task = (ProgressEntry) tasks.get(0);
            bar.parseJobFile(task, OPS + "jobs/");
            assertEquals(0, task.getJobStatus());
            String[] log = bar.fetchProgressLogDetails(OPS + "logs/" + task.getFileName().replace(".j", ""), true, false);
            assertTrue(log[log.length - 1].contains("EXIT STATUS 0"));
            bar.deleteProgressEntry(new ProgressEntry[] { task }, new int[] { 0 }, OPS + "jobs/", OPS + "logs/");
            assertEquals(0, bar.fetchProgressEntryList(OPS + "jobs/").size());
        }
    }
}
