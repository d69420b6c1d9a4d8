/*
 * Shared string constants for token fields, including JSON keys. TokenDBAgent implements this
 * interface so it can use REASON unqualified as the key of the delete request body.
 */
package vrts.nbu.admin.icache.token;

public interface ITokenConstants {

    public static final String TOKEN_KEY              = "tokenKey";
    public static final String TOKEN_NAME             = "tokenName";
    public static final String TOKEN_VALUE            = "tokenValue";
    public static final String ALLOWED_COUNT          = "allowedCount";
    public static final String HOST_NAME              = "hostName";
    public static final String TOKEN_LIST             = "tokenList";
    public static final String HOST_ID                = "hostId";
    public static final String TOKEN_ACTIVATON_TIME   = "tokenActivationTime";
    public static final String TOKEN_EXPIRATION_TIME  = "tokenExpirationTime";
    /**
     * The JSON text is "valid", not "isValid", so match on the value rather than the constant
     * name.
     */
    public static final String IS_VALID               = "valid";
    public static final String VALID_FOR              = "validFor";
    public static final String DEVELOPER_MESSAGE      = "developerMessage";
    public static final String REASON                 = "reason";
    public static final String NULL_STRING            = "null";
    public static final String USED_COUNT             = "usedCount";
}
