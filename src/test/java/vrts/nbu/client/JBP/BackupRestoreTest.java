package vrts.nbu.client.JBP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BackupCommandParams;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;
import vrts.nbu.admin.icache.bar.dto.BackupImage;
import vrts.nbu.admin.icache.bar.dto.BpclimagelistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.ProgressEntry;
import vrts.shared.server.StandInLogin;

/**
 * Backup, Archive and Restore through the console's BARDelegate as its panels call it: browse a
 * directory made here, back it up, find the image and its files, restore them to another path,
 * and read the tasks.
 */
class BackupRestoreTest {

    @TempDir
    Path dir;

    @Test
    void backUpBrowseAndRestoreToAnotherPath() throws Exception {
        Path src = Files.createDirectories(dir.resolve("src/sub"));
        Files.writeString(src.resolve("a.txt"), "alpha");
        try (StandInLogin login = StandInLogin.start()) {
            String m = login.master.getMasterName();
            BARDelegate bar = new BARDelegate(login.subject, "localhost");
            assertTrue(bar.fetchClientList("localhost").stream().anyMatch(c -> c.toString().equals(m)));
            BackupFileInfo[] ls = bar.fetchDirectoryList(src.toString());
            assertEquals("a.txt", ls[0].getFileName());

            String top = dir.resolve("src").toString();
            assertTrue(bar.doBackup(new BackupCommandParams("localhost", false, "", 0, m, new String[] { top })));
            BackupImage[] imgs = bar.fetchBackupHistory(new BpclimagelistCommandParams(false, false, false, false, null,
                    false, "localhost", m, 0, 0, 0, false));
            assertEquals(1, imgs.length);

            String[] lines = bar.fetchRestoreListSRP(new BplistCommandParams(top + "/", 1, new Date(0),
                    new Date(System.currentTimeMillis() + 86400000L), 0, false, false, "", 0, true, m, "localhost", 0, m,
                    true, true)).dataFromServer;
            RestoreInfoObject[] rios = new RFOFactory().processFileList(lines, top + "/", 0, 0, 0, false, -1, false,
                    true, true);
            System.out.println(Arrays.toString(lines) + " " + Arrays.toString(rios));
            Path to = dir.resolve("restored");
            String[] files = { rios[0].getRestoreInfo(top + "/", true) };
            assertTrue(bar.doRestore(new BprestoreCommandParams(rios[0].m_startDate, rios[0].m_endDate, "", false, true, 0,
                    false, false, false, false, false, "", "", -1, m, "localhost", 0, false, m, files,
                    new String[] { "change " + top + " to " + to }, false, "", "0", "2", "0", false)));
            assertEquals("alpha", Files.readString(to.resolve("sub/a.txt")));

            String jobs = "/usr/openv/cyvira/logs/user_ops/admin/jobs/";
            Vector<?> tasks = bar.fetchProgressEntryList(jobs);
            assertEquals(2, tasks.size());
            ProgressEntry restore = (ProgressEntry) tasks.get(1);
            bar.parseJobFile(restore, jobs);
            assertEquals(2, restore.getJobType());
            System.out.println(Arrays.toString(bar.fetchProgressLogDetails("/usr/openv/cyvira/logs/user_ops/admin/logs/"
                    + restore.getFileName().replace(".j", ""), true, false)));
        }
    }
}
