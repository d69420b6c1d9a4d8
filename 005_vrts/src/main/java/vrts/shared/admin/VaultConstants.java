package vrts.shared.admin;

/**
 * Constants of the vault screens.
 */
public interface VaultConstants {

    /** Characters a vault, profile or volume group name may hold. */
    String VALID_CHAR_STRING =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_.+";

    /** Characters a vault or profile name may start with. */
    String VALID_FIRST_CHAR_STRING =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
}
