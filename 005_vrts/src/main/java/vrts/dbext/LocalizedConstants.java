package vrts.dbext;

/**
 * Texts of the database extensions of the backup, archive and restore
 * client (and of the screens that share them).
 */
public interface LocalizedConstants
{
    public static final String LAB_PASSWORD_MISMATCH = "The passwords do not match.";
}
