package vrts.nbu.admin.icache.vault;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.MasterServerStandIn.Answer;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParamData;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParameter;
import vrts.shared.server.StandInLogin;

/**
 * Vault job "deferred eject": preview of the media a session would eject (vlteject -preview_ff
 * through bpcd on the robot's host), read back per profile.
 */
class VaultCLIAgentTest {

    @Test
    void sessionEjectPreviewNamesVaultAndSessionAndListsMediaPerProfile() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            List<String> ran = new ArrayList<>();
            login.master.addCommand("vlteject", (s, argv) -> {
                ran.add(String.join(" ", argv));
                return Answer.ok("Profile: profA Session: 12", "Media: A00001", "Media: A00002",
                        "", "Profile: profB Session: 13", "Media: A00002");
            });
            EjectCommandParameter session = new EjectCommandParameter(false, true, false, null,
                    "robot1/vault1/profA", "12 (done)");

            PreviewOutputParameter preview = new VaultCLIAgent(login.subject, "localhost")
                    .performVaultPreview("robothost", session);

            assertEquals(List.of("vlteject -preview_ff -vault vault1 -sessionid 12"), ran);
            assertEquals(List.of("A00001", "A00002"), preview.getUniqueMediaIds());
            assertEquals(2, preview.getTableData().size());
            PreviewOutputParamData first = (PreviewOutputParamData) preview.getTableData().get(0);
            assertEquals(List.of("profA", "12", 2), first.getRow());
            PreviewOutputParamData second = (PreviewOutputParamData) preview.getTableData().get(1);
            assertEquals(List.of("profB", "13", 1), second.getRow());
        }
    }
}
