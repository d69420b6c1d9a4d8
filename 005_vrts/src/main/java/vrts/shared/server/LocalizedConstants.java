/*
 * Holds the login layer's user-facing texts. Each text is looked up once, when the interface is
 * initialized, by a bundle key together with a default text. The {0} and {1} placeholders are
 * filled by the code that formats the message.
 */
package vrts.shared.server;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Texts of the server connection and login layer.
 */
public interface LocalizedConstants {

    /**
     * {0} takes the login status and {1} the explanation. The two line breaks set the explanation
     * apart as its own paragraph.
     */
    public static final String ERR_Unable_to_login = ResourceTranslator.translateDefaultBundle("JnBsvrER0001",
            "Unable to login, status: {0}\n\n{1}");

    /**
     * {0} names the request that the handler could not answer.
     */
    public static final String ERR_Unsupported_Callback = ResourceTranslator.translateDefaultBundle("JnBsvrER0002",
            "The login cannot answer the request: {0}");

    /**
     * Thrown by AbstractServerLoginModule.nullServerRequestError when no earlier module left a
     * ServerRequest in the shared state.
     */
    public static final String ERR_No_Server_Request = ResourceTranslator.translateDefaultBundle("JnBsvrER0003",
            "The login has no connection to the server.");

    public static final String ERR_Login_Host_Missing = ResourceTranslator.translateDefaultBundle("JnBsvrER0004",
            "Enter the name of the host to log in to.");

    public static final String ERR_Login_User_Missing = ResourceTranslator.translateDefaultBundle("JnBsvrER0005",
            "Enter a user name.");

    public static final String ERR_Login_Refused = ResourceTranslator.translateDefaultBundle("JnBsvrER0006",
            "The server refused the login.");

    public static final String ERR_Login_Host_Invalid = ResourceTranslator.translateDefaultBundle("JnBsvrER0007",
            "The host name is not valid.");

    public static final String ERR_NO_CA_CERT_FOUND = ResourceTranslator.translateDefaultBundle("JnBsvrER0008",
            "No certificate authority certificate was found for the host.");

    /**
     * {0} takes the name of the missing key, and likewise the name of the key group below.
     */
    public static final String ERR_Key_does_not_exists = ResourceTranslator.translateDefaultBundle("JnBsvrER0009",
            "The key {0} does not exist.");

    public static final String ERR_Key_Group_does_not_exists = ResourceTranslator.translateDefaultBundle(
            "JnBsvrER0010", "The key group {0} does not exist.");

    public static final String ERR_WebservicesLogin_Error = ResourceTranslator.translateDefaultBundle("JnBsvrER0011",
            "Unable to log in to the web services of the server.");

    public static final String CRL_LEVEL_CHECK_WARNING_MSG = ResourceTranslator.translateDefaultBundle(
            "JnBsvrMS0001", "The certificate revocation list of the host could not be checked at the level the"
                    + " server requires. Do you want to continue?");

    public static final String GF_Error = ResourceTranslator.translateDefaultBundle("JnBsvrGF0001",
            "vrts/nbu/images/error.gif");

    /**
     * Resolved while the interface initializes, so GF_Error must stay declared above it. Because
     * GF_Error comes from a method call, it would still be null here if the order were reversed.
     */
    public static final java.net.URL URL_GF_Error = vrts.shared.utilities.SharedUtil.getURL(GF_Error);
}
