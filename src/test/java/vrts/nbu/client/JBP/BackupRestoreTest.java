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

    /** Restores the directory top, as the line of the entry rio carries it, renamed to the path to. */
    static boolean restore(BARDelegate bar, String master, RestoreInfoObject rio, String top, Path to) throws Exception {
        return bar.doRestore(new BprestoreCommandParams(rio.m_startDate, rio.m_endDate, "", false, true,
                0, false, false, false, false, false, "", "", -1, master, "localhost", 0, false, master,
                new String[] { rio.getRestoreInfo(top + "/", true) }, new String[] { "change " + top + " to " + to },
                false, "", "0", "2", "0", false));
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
            assertTrue(restore(bar, m, rios[0], top, to));
            assertEquals("alpha", Files.readString(to.resolve("sub/a.txt")));
        }
    }

    /** A directory marked above the listed entries is sent with the length of the entry it was built from. */
    @Test
    void restoreOfADirectoryMarkedAboveItsEntriesRestoresThem() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            String m = login.master.getMasterName();
            String top = dir.resolve("src").toString();
            BARDelegate bar = backUp(login, dir.resolve("src"), false);
            RestoreInfoObject rio = new RFOFactory().processFileList(bar.fetchRestoreListSRP(list(top + "/sub/", 1, 0, m))
                    .dataFromServer, top + "/sub/", 0, 0, 0, false, -1, false, true, true)[0];
            Path to = dir.resolve("restored");
            assertTrue(restore(bar, m, rio, top, to));
            assertEquals("alpha", Files.readString(to.resolve("sub/a.txt")));
        }
    }

    /** The admin console's Restore dialog offers the media servers of the client's images (bpimagelist -M, nbdevquery). */
    @Test
    void restoreOffersTheMediaServersOfTheClientsImages() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            String m = login.master.getMasterName();
            BARDelegate bar = backUp(login, dir.resolve("src"), false);
            assertEquals(java.util.List.of(m), bar.fetchMediaServerList("localhost", m, 0, System.currentTimeMillis() / 1000));
        }
    }

    /** Backup Files as the console builds it on the host's current directory (the project): the tree takes each level, a mark enables Backup. */
    @Test
    void backupTreeShowsTheCurrentDirectoryAndAMarkEnablesBackup() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            BackupPanel panel = new BackupPanel(new JBPConfig("", jbp(login, null), 0, 0), new java.beans.PropertyChangeSupport(this));
            panel.refreshPanel();
            BaseTree tree = (BaseTree) all(panel).filter(c -> c instanceof BaseTree).findFirst().get();
            BRTreeNode cwd = (BRTreeNode) tree.getTree().getRoot();
            while (cwd.getChildCount() == 1 && !cwd.getText().equals(Path.of("").toAbsolutePath().getFileName().toString())) {
                cwd = (BRTreeNode) cwd.getFirstChild();
            }
            for (int i = 0; i < 50 && cwd.getChildCount() == 0; i++) {
                Thread.sleep(100);
            }
            assertTrue(java.util.Collections.list(cwd.getChildren()).toString().contains("src"));
            // A click on a node's box, as BaseTree's mouse listener does.
            ((BRTreeNode) cwd.getFirstChild()).selectNodeFromTree();
            tree.updateButtons();
            assertTrue(panel.getBackupAction().isEnabled());
        }
    }

    /** On a UNIX host whose user home is not the working directory, the restore home and the current directory each resolve to their own directory. */
    @Test
    void restoreHomeAndCurrentDirectoryResolveApart() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            JBPConfig config = new JBPConfig("", jbp(login, dir), 0, 0);
            assertEquals(Path.of("").toAbsolutePath() + "/", config.getCurrentDirectory());
            assertEquals(dir + "/", config.getRestoreHome());
        }
    }

    /**
     * The console's JBP on the login's host: the host's logon data (its user home unless userHome is given) and the
     * refresh action, as JBP.setData and JBP.init give them before the panels are built.
     */
    static JBP jbp(StandInLogin login, Path userHome) throws Exception {
        vrts.common.utilities.framework.UIArgumentSupplierAdapter args = new vrts.common.utilities.framework.UIArgumentSupplierAdapter() {
            public javax.security.auth.Subject getSubject() { return login.subject; }
            public String getServerName() { return "localhost"; }
            public vrts.shared.server.ServerRequest getServerRequest() {
                return login.subject.getPrivateCredentials(vrts.shared.server.ServerRequest.class).iterator().next();
            }
        };
        vrts.nbu.admin.icache.PortalControl.createServerPortal(args, login.subject, "localhost");
        vrts.nbu.admin.icache.bar.dto.HostLogonData logon = new BARDelegate(login.subject, "localhost").fetchLogonData();
        return new JBP(args) {
            final vrts.common.swing.AbstractVAction refresh = new RefreshAction();
            public String getFileSeparator() { return logon.getFileSeparator(); }
            public String getUserHome() { return userHome == null ? logon.getUserHome() : userHome.toString(); }
            public String getUser() { return logon.getUser(); }
            public String getBasePath() { return logon.getNbBasePath(); }
            public vrts.common.swing.AbstractVAction getRefreshAction() { return refresh; }
        };
    }

    static java.util.stream.Stream<java.awt.Component> all(java.awt.Component c) {
        return java.util.stream.Stream.concat(java.util.stream.Stream.of(c), c instanceof java.awt.Container
                ? java.util.Arrays.stream(((java.awt.Container) c).getComponents()).flatMap(BackupRestoreTest::all) : java.util.stream.Stream.empty());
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
