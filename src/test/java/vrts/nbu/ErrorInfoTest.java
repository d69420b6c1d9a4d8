/*
 * Looks up three status codes through one server request and checks how each answer is split and
 * whether it may be cached. The known code's text is checked by its opening words and by words
 * inside it.
 */
package vrts.nbu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/**
 * Troubleshooter: bperror -S code -r, its answer split into short text, problem
 * and troubleshooting text; an unknown code (status 144) stays cachable, other failures do not.
 */
class ErrorInfoTest {

    @Test
    void statusCodeTextIsSplitAtTheBlankLineAndFailuresAreMarked() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            // The request is taken from the pool for the login's subject and shared by all three
            // lookups.
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);

            ErrorInfo known = new ErrorInfo(sr, "96");
            ErrorInfo unknown = new ErrorInfo(sr, "9999");
            // "x" is not a number, so this lookup fails instead of reporting an unknown code.
            ErrorInfo failed = new ErrorInfo(sr, "x");

            assertTrue(known.shortDesc.startsWith("unable to allocate new media"));
            assertTrue(known.problemDesc.contains("volume pool"));
            assertTrue(known.tsData.startsWith("Add media"));
            assertTrue(known.isCachable());
            // An unknown code gets the invalid-code text and still counts as cachable.
            assertEquals(LocalizedConstants.ST_INVALID_STATUS_CODE, unknown.shortDesc);
            assertTrue(unknown.isCachable());
            // A failed lookup gets its own text and is not cachable.
            assertEquals(LocalizedConstants.ST_Failed_To_Get_Status_Code_Info, failed.shortDesc);
            assertFalse(failed.isCachable());
        }
    }
}
