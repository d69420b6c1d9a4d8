package vrts.nbu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import stubs.master.MasterServerStandIn.Answer;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/**
 * Console job "Troubleshooter": bperror -S code -r, its answer split into short text, problem
 * and troubleshooting text; an unknown code (status 144) stays cachable, other failures do not.
 */
class ErrorInfoTest {

    @Test
    void statusCodeTextIsSplitAtTheBlankLineAndFailuresAreMarked() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            login.master.addCommand("bperror", (s, argv) -> {
                switch (argv.get(2)) {
                case "96":
                    return Answer.ok("unable to allocate new media", "no media", "in the pool", "",
                            "add media", "check the pool");
                case "9999":
                    return Answer.fail(144, "invalid status code");
                default:
                    return Answer.fail(1, "bperror failed");
                }
            });
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);

            ErrorInfo known = new ErrorInfo(sr, "96");
            ErrorInfo unknown = new ErrorInfo(sr, "9999");
            ErrorInfo failed = new ErrorInfo(sr, "5");

            assertEquals("unable to allocate new media", known.shortDesc);
            assertEquals("no media\nin the pool", known.problemDesc);
            assertEquals("add media\ncheck the pool", known.tsData);
            assertTrue(known.isCachable());
            assertEquals(LocalizedConstants.ST_INVALID_STATUS_CODE, unknown.shortDesc);
            assertTrue(unknown.isCachable());
            assertEquals(LocalizedConstants.ST_Failed_To_Get_Status_Code_Info, failed.shortDesc);
            assertFalse(failed.isCachable());
        }
    }
}
