package vrts.shared.admin;

/**
 * Constants of the catalog backup configuration menus. The classes that implement it use
 * none of its constants yet, so it holds none.
 */
public interface NBConfMenuConstants {
}
