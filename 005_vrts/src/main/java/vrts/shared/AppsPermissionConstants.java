package vrts.shared;

/**
 * TODO
 */
public interface AppsPermissionConstants {
}
