package vrts.nbu.admin.icache.bar.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.bar.builder.NbdevqueryCommandBuilder;

/**
 * Media servers for a restore in Backup, Archive and Restore, as BARAgent.fetchMediaServerList
 * joins it: the disk media ids of the client's images from bpimagelist FRAG lines, nbdevquery
 * -listmediaid for them, and the media servers common to every storage server; a tape fragment
 * (not disk, not snapshot) gives no list.
 */
class RestoreMediaServerParsersTest {

    private static String frag(String mediaId, int subType, int dataFormat) {
        String[] t = new String[27];
        Arrays.fill(t, "0");
        t[0] = "FRAG";
        t[8] = mediaId;
        t[22] = Integer.toString(subType);
        t[26] = Integer.toString(dataFormat);
        return String.join(" ", t);
    }

    private static String storageServer(String... mediaServers) {
        return "0 1 2 3 4 5 6 7 8 9 10 11 12 13 " + mediaServers.length + " " + String.join(" ", mediaServers) + " 1 0 rel";
    }

    @Test
    void diskImagesGiveTheMediaServersCommonToAllTheirStorageServers() {
        List<String> ids = BpimagelistCommandParser.getMediaIDList(new String[] {
            "IMAGE client1 0 0 10 c1_1 pol1", frag("@aaaab", 6, 0), frag("@aaaac", 6, 0), frag("@aaaab", 6, 0) });
        String command = NbdevqueryCommandBuilder.buildNbdevqueryCommand(ids, false);
        List<String> servers = NbdevqueryCommandParser.parseNbdevqueryOutput(new String[] {
            storageServer("ms2", "ms10", "ms1"), storageServer("ms10", "ms2"), "short line" });

        assertEquals(List.of("@aaaab", "@aaaac"), ids);
        assertEquals(true, command.endsWith("nbdevquery' -l -listmediaid \"@aaaab\" \"@aaaac\" -incms "));
        assertEquals(List.of("ms2", "ms10"), servers);
        assertNull(BpimagelistCommandParser.getMediaIDList(new String[] { frag("A00001", 0, 0) }));
        assertEquals(List.of("@aaaad"), BpimagelistCommandParser.getMediaIDList(new String[] { frag("@aaaad", 6, 0),
            frag("snap1", 0, 2) }));
    }
}
