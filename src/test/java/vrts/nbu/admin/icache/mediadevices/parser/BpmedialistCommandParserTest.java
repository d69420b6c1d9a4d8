package vrts.nbu.admin.icache.mediadevices.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.mediadevices.builder.BpmedialistCommandBuilder;
import vrts.nbu.admin.icache.misc.dto.MediaInfo;
import vrts.shared.server.ServerRequestPacket;

/**
 * Assigned media list in Media, as VolumeAgent.fetchAssignedMediaInfo joins it:
 * bpmedialist -mlist -l for a server, the media id of each 26-field line, sorted without regard to
 * case; other lines are not media.
 */
class BpmedialistCommandParserTest {

    private static String media(String id) {
        String[] t = new String[26];
        Arrays.fill(t, "0");
        t[0] = id;
        return String.join(" ", t);
    }

    @Test
    void mediaIdsOfFullLinesAreListedSorted() {
        String command = BpmedialistCommandBuilder.getMediaIdsCmd("master1");
        MediaInfo[] list = BpmedialistCommandParser.parseGetMediaIdsResponse("master1", new ServerRequestPacket(0, null,
                new String[] { "Server Host = master1", media("B00002"), media("a00001"), null, media("A00003") }),
                new Vector());

        assertTrue(command.endsWith("bpmedialist\" -mlist -l -M \"master1\""));
        assertEquals(3, list.length);
        assertEquals("a00001", list[0].getId());
        assertEquals("A00003", list[1].getId());
        assertEquals("B00002", list[2].getId());
        assertEquals("master1", list[2].getServerName());
    }
}
