package vrts.nbu.admin.configure.catwiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.shared.server.StandInLogin;

/**
 * Catalog paths wizard: a media server whose host information cannot be read is listed with the
 * failure the server gave.
 */
class MediaServerCatInfoTest {

    @Test
    void aServerTheMasterDoesNotKnowIsRecordedAsFailed() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            MediaServerCatInfo info = new MediaServerCatInfo("nosuchhost",
                    new HostGenderDelegate(login.subject, "localhost"));
            info.loadServerConfigInfo();
            assertTrue(info.commitLastLoad());
            // The stand-in's refusal comes without data, which the host agent reports as 232.
            assertEquals(232, info.errorCode.intValue());
            assertFalse(info.message.isBlank());
        }
    }
}
