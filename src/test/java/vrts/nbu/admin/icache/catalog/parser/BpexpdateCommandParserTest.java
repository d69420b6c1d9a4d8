/*
 * Checks the bpexpdate and nbdelete command lines built by BpexpdateCommandBuilder, and how
 * BpexpdateCommandParser turns a packet's lines into CatalogExpiryInfo failures. A packet made
 * with 1 and "failed" has its matching lines parsed. A packet made with 0 and no message yields no
 * entries, even when it holds a failure line.
 */
package vrts.nbu.admin.icache.catalog.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.catalog.builder.BpexpdateCommandBuilder;
import vrts.nbu.admin.icache.catalog.dto.CatalogExpiryInfo;
import vrts.shared.server.ServerRequestPacket;

/**
 * Expiring images in Catalog, as CatalogCLIAgent.expireImages joins it: bpexpdate -d 0 on the
 * Bidfile of the chosen copies, its per-image failures read back (backup id, copy, reason or a
 * general reason), then nbdelete; a successful run has no failures.
 */
class BpexpdateCommandParserTest {

    @Test
    void expireCommandAndItsFailureLines() throws Exception {
        // The Bidfile option is passed in whole, with its leading space and quotes, and it follows
        // the quoted program path in the result.
        String expire = BpexpdateCommandBuilder.buildBpexpdateCommand("master1", " -Bidfile \"/tmp/bids\"");
        // Only the two lines that begin with the db_update_and_change_expire_query failure text
        // become entries; the third line is dropped.
        ArrayList<CatalogExpiryInfo> failures = BpexpdateCommandParser.parseLoadImageResultPacket(
                new ServerRequestPacket(1, "failed", new String[] {
                    "db_update_and_change_expire_query failed: Backup id: c1_1376383958 Copy number: 2. Cannot change expire date.",
                    "db_update_and_change_expire_query failed: catalog is busy.",
                    "some other line" }));

        assertTrue(expire.endsWith("bpexpdate\" -Bidfile \"/tmp/bids\" -force -d 0 -M \"master1\" -notimmediate "));
        assertTrue(BpexpdateCommandBuilder.buildNbdeleteCommand().endsWith("nbdelete\" -allvolumes "));
        assertEquals(2, failures.size());
        // A line carrying a backup id and a copy number fills both fields, and its reason loses
        // the trailing period. A line without them keeps only the reason, and its backup id is
        // null.
        assertEquals("c1_1376383958", failures.get(0).getBackupID());
        assertEquals("2", failures.get(0).getCopyID());
        assertEquals("Cannot change expire date", failures.get(0).getMessages());
        assertNull(failures.get(1).getBackupID());
        assertEquals("catalog is busy", failures.get(1).getMessages());
        assertEquals(0, BpexpdateCommandParser.parseLoadImageResultPacket(new ServerRequestPacket(0, null,
                new String[] { "db_update_and_change_expire_query failed: x." })).size());
    }
}
