/*
 * Lists a temporary directory through HostDelegate for localhost, maps each returned entry to
 * FileDetailInfo, and checks folder flags and sizes, then that a missing directory fails with
 * PortalException; the login is opened in try-with-resources so it is closed even when an
 * assertion fails.
 */
package vrts.nbu.admin.icache.common.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Symantec.NetBackup.SL.RecoveryMgmt.FileDetail;
import vrts.nbu.admin.common.browse.FileDetailInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.StandInLogin;

/** The policy editor's backup selection browser through the console's HostDelegate, as BrowseConfig and BrowseTreeNode call it. */
class ClientBrowseTest {

    @TempDir
    Path dir;

    @Test
    void browsesAClientsFiles() throws Exception {
        // The directory gets exactly one folder and one five-byte file holding alpha, so two
        // entries are expected.
        Files.createDirectories(dir.resolve("sub"));
        Files.writeString(dir.resolve("a.txt"), "alpha");
        try (StandInLogin login = StandInLogin.start()) {
            HostDelegate host = new HostDelegate(login.subject, "localhost");
            assertTrue(host.isClientPingable("localhost"));
            assertFalse(host.isClientWindows("localhost"));
            FileDetail[] files = host.getAllFilesInfoInDir("localhost", dir.toString());
            assertEquals(2, files.length);
            for (FileDetail f : files) {
                // The elements are cast to the NBU_7_7_0 subtype to read its fields; any other
                // element type fails the test with ClassCastException.
                Symantec.NetBackup.SL.RecoveryMgmt.NBU_7_7_0.FileDetail d = (Symantec.NetBackup.SL.RecoveryMgmt.NBU_7_7_0.FileDetail) f;
                FileDetailInfo info = new FileDetailInfo(d.name, d.fileSize, 0, dir.toString(), d.user, d.group,
                        d.permissions, d.attrib, d.ubsType);
                assertEquals(d.name.equals("sub"), info.isFolder());
                // Folders report size 0 and a.txt reports 5, the length of alpha.
                assertEquals(d.name.equals("sub") ? 0 : 5, info.getFileSize());
            }
            // dir/none was never created, so listing it must throw.
            assertThrows(PortalException.class, () -> host.getAllFilesInfoInDir("localhost", dir.resolve("none").toString()));
        }
    }
}
