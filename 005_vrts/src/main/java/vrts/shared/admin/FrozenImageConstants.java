package vrts.shared.admin;

/**
 * Constants of the frozen image (snapshot) screens.
 */
public interface FrozenImageConstants {
}
