package vrts.shared;

/**
 * Constants of the application permission checks (which console applications a user may open).
 */
public interface AppsPermissionConstants {
}
