package vrts.shared.server;

/**
 * How the user of a login proved who they are.
 */
public enum AuthenticationTypeEnum {
    /** User name and password. */
    PASSWORD,
    /** Token of a single sign-on through the web UI. */
    JWT
}
