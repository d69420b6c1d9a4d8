package vrts.shared.admin;

/**
 * Constants of the catalog backup configuration menus.
 */
public interface NBConfMenuConstants {
}
