/*
 * Checks that parsing output lines into a backup selection takes the selection name from the
 * INCLUDE line.
 */
package vrts.nbu.admin.icache.misc.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.ParsePosition;

import org.junit.jupiter.api.Test;

/** A backup selection built from bpplinfo output lines. */
class BackupSelectionInfoTest {

    @Test
    void selectionBuiltFromOutputKeepsTheIncludedPath() throws Exception {
        String[] output = { "CLIENT c1 Linux RedHat", "INCLUDE /home/my files" };
        // Index 1 starts parsing at the INCLUDE line, past the CLIENT line, and the expected name
        // keeps its inner space.
        BackupSelectionInfo selection = new BackupSelectionInfo(output, new ParsePosition(1));
        assertEquals("/home/my files", selection.getSelectionName());
    }
}
