package vrts.nbu.admin.icache.vault.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.vault.builder.VaultBpcdCommandBuilder;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParamData;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParameter;
import vrts.shared.server.ServerRequestPacket;

/**
 * Deferred eject in Vault, as VaultCLIAgent.performVaultPreview joins it: vlteject
 * -preview_ff for the vault and session of a "robot/vault/profile" triplet, then the media each
 * profile would eject, every media id counted once overall; the eject itself runs vlteject -eject.
 */
class VaultBpcdOutputParserTest {

    @Test
    void sessionPreviewNamesVaultAndSessionAndListsMediaPerProfile() {
        EjectCommandParameter session = new EjectCommandParameter(false, true, true, null,
                "robot1/vault1/profA", "12 (done)");

        String preview = VaultBpcdCommandBuilder.buildVaultBpcdPreviewCommand(session).getEjectCommand();
        String eject = VaultBpcdCommandBuilder.buildVaultBpcdEjectCommand(session);
        PreviewOutputParameter media = VaultBpcdOutputParser.parseVaultPreviewCommandOutput(new ServerRequestPacket(0,
                null, new String[] { "Profile: profA Session: 12", "Media: A00001", "Media: A00002", "",
                    "Profile: profB Session: 13", "Media: A00002" }));

        assertEquals(true, preview.endsWith("vlteject -preview_ff -vault vault1 -sessionid 12"));
        assertEquals(true, eject.endsWith("vlteject -eject -auto y -report -vault vault1 -sessionid 12"));
        assertEquals(List.of("A00001", "A00002"), media.getUniqueMediaIds());
        assertEquals(2, media.getTableData().size());
        assertEquals(List.of("profA", "12", 2), ((PreviewOutputParamData) media.getTableData().get(0)).getRow());
        assertEquals(List.of("profB", "13", 1), ((PreviewOutputParamData) media.getTableData().get(1)).getRow());
    }
}
