package vrts.nbu.client.JBP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.master.catalog.ImageCatalog;
import vrts.common.swing.JVTable;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BpclimagelistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreCommandParams;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;
import vrts.shared.server.StandInLogin;

/** Backup, Archive and Restore rules: clients, archives and restore types, preview, find, rollback and errors. */
class BarRulesTest {

    @TempDir
    Path dir;

    private static BpclimagelistCommandParams images(boolean archive, String client) {
        return new BpclimagelistCommandParams(archive, false, false, false, null, false, "localhost", client, 0, 0, 0,
                false);
    }

    @Test
    void clientsAreThisHostAndTheClientsOfImages() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ImageCatalog.Image img = new ImageCatalog.Image();
            img.client = "client7";
            login.master.catalog.add(img);
            String clients = new BARDelegate(login.subject, "localhost").fetchClientList("localhost").toString();
            assertTrue(clients.contains("client7") && clients.contains(login.master.getMasterName()));
        }
    }

    @Test
    void archiveRemovesTheFilesAndIsListedOnlyAsArchive() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            String m = login.master.getMasterName();
            BARDelegate bar = BackupRestoreTest.backUp(login, dir.resolve("src"), true);
            assertFalse(Files.exists(dir.resolve("src/sub/a.txt")));
            assertEquals(1, last(login.master.jobs.list()).type);
            assertTrue(policies(bar.fetchBackupHistory(images(true, m))).contains("user_archive"));
            assertFalse(policies(bar.fetchBackupHistory(images(false, m))).contains("user_archive"));
        }
    }

    @Test
    void previewNeedsNoMediaForDiskImagesAndNamesTapes() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            String m = login.master.getMasterName();
            BARDelegate bar = BackupRestoreTest.backUp(login, dir.resolve("src"), false);
            ImageCatalog.Image img = last(login.master.catalog.list());
            Vector<Long> dates = new Vector<>(java.util.List.of(img.backupTime));
            BARPortalException none = assertThrows(BARPortalException.class, () -> bar.fetchPreviewData(dates, m, "localhost", 0, false));
            assertEquals(227, none.getStatusCode());
            img.fragments.get(0).disk = false;
            img.fragments.get(0).mediaId = "A00001";
            assertEquals("[A00001]", bar.fetchPreviewData(dates, m, "localhost", 0, false).toString());
        }
    }

    @Test
    void findMatchesNamesAnywhereInAnyCase() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            String m = login.master.getMasterName();
            BARDelegate bar = BackupRestoreTest.backUp(login, dir.resolve("src"), false);
            String[] found = bar.fetchRestoreListSRP(BackupRestoreTest.list("A.TXT", 999, 3, m)).dataFromServer;
            assertEquals(1, found.length);
            assertTrue(found[0].contains(dir.resolve("src/sub/a.txt").toString()));
        }
    }

    @Test
    void rollbackKeepsExistingFilesWithoutOverwriteAndAnEmptySelectionFails() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            String m = login.master.getMasterName();
            Path src = dir.resolve("src");
            BARDelegate bar = BackupRestoreTest.backUp(login, src, false);
            Files.writeString(src.resolve("sub/a.txt"), "changed");
            String line = "0 0 0 0 5 0 0 0 1 " + (src + "/sub/a.txt").length() + " " + src + "/sub/a.txt 0 4102444800 0 0 0";
            assertThrows(BARPortalException.class, () -> bar.doRestore(restore(m, 7, false, line)));
            assertEquals("changed", Files.readString(src.resolve("sub/a.txt")));
            assertTrue(bar.doRestore(restore(m, 7, true, line)));
            assertEquals("alpha", Files.readString(src.resolve("sub/a.txt")));
            assertEquals(227, assertThrows(BARPortalException.class,
                    () -> bar.doRestore(restore(m, 0, true, line.replace("a.txt", "b.txt")))).getStatusCode());
        }
    }

    /** Rollback's table takes the rows the tree makes for a browse path (RestoreTree.buildTreeFromPath), which carry no in-image value. */
    @Test
    void rollbackTableTakesTheTreesPlaceholderRows() {
        RestoreTableModel table = new RestoreTableModel();
        RestoreDirectoryObject rdo = placeholderRows(table);
        table.setPITEnabled(true);
        assertTrue(rdo.isSelectable() && table.getData().length == 2);
    }

    /** Gives the table the two rows the tree makes for a browse path, neither with an in-image value; returns the directory's row. */
    private static RestoreDirectoryObject placeholderRows(RestoreTableModel table) {
        RestoreTreeNode root = new RestoreTreeNode("/", -1, null);
        RestoreTreeNode home = new RestoreTreeNode("home", -1, null);
        RestoreDirectoryObject rdo = new RestoreDirectoryObject("home", 0, home);
        rdo.setKey(home.getKey());
        root.addRIOItem(rdo);
        table.setData(root.getNodeSTOArray());
        return rdo;
    }

    /** An NDMP client's table takes the same placeholder rows: they stay selectable, and the NDMP setter does not throw on them. */
    @Test
    void ndmpTableTakesTheTreesPlaceholderRows() {
        RestoreTableModel table = new RestoreTableModel();
        RestoreDirectoryObject rdo = placeholderRows(table);
        table.setNdmpEnabled(true, 0);
        assertTrue(rdo.isSelectable() && table.getData().length == 2);
    }

    /** Rows of the restore table for a browsed directory /d/ holding the files a and b. */
    private static RestoreInfoObject[] twoFiles() {
        return new RFOFactory().processFileList(new String[] { row("/d/a", 100), row("/d/b", 100) }, "/d/", 0, 0, 0, false,
                -1, false, true, true);
    }

    /** Restore table cleared (tree and table cleared when another client is chosen): no rows of the previous listing stay. */
    @Test
    void clearedRestoreTableHasNoRows() {
        RestoreTable restore = new RestoreTable(null, "/");
        restore.getTableModel().setData(twoFiles());
        restore.tableFilter_.setFilter();
        assertTrue(restore.getTable().getRowCount() > 0);
        restore.clearTable();
        assertEquals(0, restore.getTable().getRowCount());
    }

    /** A click on a row's mark box while another row is painted: the editor still hands the table the clicked row's entry. */
    @Test
    void markBoxEditorGivesTheClickedRowsEntry() {
        RestoreTableModel model = new RestoreTableModel();
        model.setData(twoFiles());
        JVTable table = new JVTable(model);
        new TriStateCellEditToolkit().install(table, 0);
        assertTrue(table.editCellAt(0, 0));
        table.prepareRenderer(table.getCellRenderer(1, 0), 1, 0);
        assertSame(model.getValueAt(0, 0), table.getCellEditor().getCellEditorValue());
    }

    /** A client without archives: a restore type chosen for the previous client that is no longer listed falls back to normal backups. */
    @Test
    void restoreTypeNoLongerOfferedFallsBackToNormalBackups() {
        String[] chosen = new String[1];
        RestoreTypeSelection types = new RestoreTypeSelection(0, true, false,
                e -> chosen[0] = ((javax.swing.AbstractButton) e.getSource()).getText());
        types.getComboBox().setSelectedItem(LocalizedConstants.LAB_ARCHIVED_BACKUPS);
        assertEquals(LocalizedConstants.LAB_ARCHIVED_BACKUPS, chosen[0]);
        types.setAvailableRestoreTypes(0, false, false);
        assertEquals(LocalizedConstants.LAB_NORMAL_BACKUPS, chosen[0]);
    }

    /** A directory listed file by file across two images (a and b at t2 and t1): its dates are t2 and t1, each once. */
    @Test
    void directoryDatesListEachBackupTimeOnce() {
        String[] lines = { row("/d/a", 200), row("/d/a", 100), row("/d/b", 200), row("/d/b", 100) };
        RestoreInfoObject[] rios = new RFOFactory().processFileList(lines, "/d/", 0, 0, 0, false, -1, false, true, true);
        java.util.List<Long> dates = new java.util.ArrayList<>();
        for (RestoreInfoObject r : rios) {
            if (r instanceof DirectoryDateObject) {
                for (RestoreInfoObject v = r; v != null; v = v.m_olderVersion) {
                    dates.add(v.m_rawBackedUp);
                }
            }
        }
        assertEquals(java.util.List.of(200L, 100L), dates);
    }

    /** Restore to a virtual hard disk: a disk path not ending in .vhd passes the general page's check, one ending in .vhd does not. */
    @Test
    void vhdRestoreRefusesADiskPathEndingInVhd() {
        RestoreGeneralPanel general = new RestoreGeneralPanel();
        general.vhdOptions.setSelected(true);
        general.vhdDiskPath.setText("/vm/disk1");
        assertEquals(0, general.validateVHDPath());
        general.vhdDiskPath.setText("/vm/disk1.vhd");
        assertTrue(general.validateVHDPath() != 0);
    }

    /** One bplist -l row of a file backed up at btime, as the stand-in lists it. */
    private static String row(String path, long btime) {
        return path.length() + " 0 0 0 5 0 0 0 1 33188 root root 5 " + btime + " 50 50 50 0 4 pol1 " + path.length() + " "
                + path + " 0 0 0";
    }

    static <T> T last(java.util.List<T> l) {
        return l.get(l.size() - 1);
    }

    private static String policies(vrts.nbu.admin.icache.bar.dto.BackupImage[] images) {
        return java.util.Arrays.stream(images).map(i -> i.getPolicyName()).toList().toString();
    }

    private static BprestoreCommandParams restore(String client, int backupType, boolean overwrite, String line) {
        return new BprestoreCommandParams(0L, 4102444800L, "", false, overwrite, backupType, false, false, false, false,
                false, "", "", -1, client, "localhost", 0, false, client, new String[] { line }, null, false, "", "0", "2",
                "0", false);
    }
}
