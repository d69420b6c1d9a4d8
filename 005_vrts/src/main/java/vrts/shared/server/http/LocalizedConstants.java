/*
 * Each text is looked up once by its key through ResourceTranslator, with the given English text
 * as the default; callers fill the {0} and {1} placeholders with SharedUtil.format.
 */
package vrts.shared.server.http;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Texts of the web service layer.
 */
public interface LocalizedConstants extends vrts.shared.server.LocalizedConstants {

    public static final String WS_ErrCode_8612 = ResourceTranslator.translateDefaultBundle("JnBhttpER8612",
            "The answer of the web service could not be read.");

    /**
     * Takes two arguments: the host, then the message of the failed handshake.
     */
    public static final String ERR_Trust_Not_Established = ResourceTranslator.translateDefaultBundle(
            "JnBhttpER0001", "Unable to establish a secure connection with {0}: {1}");

    /**
     * {0} receives the reason passed to LoopbackHttpServer's failure method, such as "timed out"
     * or "cancelled".
     */
    public static final String ERR_Browser_Login = ResourceTranslator.translateDefaultBundle("JnBhttpER0002",
            "The sign-in through the browser did not complete: {0}");
}
