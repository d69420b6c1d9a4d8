package vrts;

/**
 * Texts of the about dialog and of the login and lock screens.
 */
public interface AboutDialogConstants
{
    public static final String WHATS_NEW_VERITAS_CYVIRA = "<html><u>What's new in CyviRa</u></html>";

    public static final String THIRD_PARTY_LABEL = "Third-party notices";

    public static final String OK_BUTTON = "OK";
}
