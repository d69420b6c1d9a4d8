package vrts.nbu.admin.icache.mediadevices.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.mediadevices.builder.NbEmmCommandBuilder;
import vrts.shared.server.ServerRequestPacket;

/**
 * Media settings in Host Properties, as BpjavaHostPropertiesAgent joins it: nbemmcmd
 * -listsettings read into keys (the non-robotic prefix shown as MEDIA_ID_PREFIX, values upper
 * case except the shared disk mount point), and the changed keys written back with
 * nbemmcmd -changesetting; nothing to change gives no command.
 */
class NbEmmcmdCommandParserTest {

    @Test
    void settingsAreReadAndWrittenBackUnderTheirCommandOptions() {
        Hashtable<String, String> settings = new Hashtable<>();
        NbEmmcmdCommandParser.parseNbemmcmdCommandOutput(new ServerRequestPacket(0, null, new String[] {
            "NON_ROBOTIC_MEDIA_ID_PREFIX=\"a\"", "MUST_USE_LOCAL_DRIVE=no", "SHAREDDISK_MOUNT_POINT=/mnt/Shared",
            "MEDIA_REQUEST_DELAY = 0" }), settings);
        String listing = NbEmmCommandBuilder.buildNbemmcmdCommand("media1", "emm1", "1556");

        assertEquals("A", settings.get("MEDIA_ID_PREFIX"));
        assertEquals("NO", settings.get("MUST_USE_LOCAL_DRIVE"));
        assertEquals("/mnt/Shared", settings.get("SHAREDDISK_MOUNT_POINT"));
        assertEquals("0", settings.get("MEDIA_REQUEST_DELAY"));
        assertTrue(listing.endsWith("nbemmcmd\" -brief -listsettings -emmname \"emm1\" -emmport \"1556\" -machinename \"media1\" "));

        Hashtable<String, String> changed = new Hashtable<>();
        changed.put("MEDIA_ID_PREFIX", "B");
        changed.put("OTHER", "x");
        String change = NbEmmCommandBuilder.buildChangeEmmSettingsCommand("media1", "emm1", "1556", changed);
        assertTrue(change.endsWith("-machinename \"media1\"  -changesetting  -non_robotic_media_id_prefix \"B\""));
        assertEquals(1, changed.size());
        assertNull(NbEmmCommandBuilder.buildChangeEmmSettingsCommand("media1", "emm1", "1556", new Hashtable<>()));
    }
}
