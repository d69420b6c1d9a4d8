package vrts.shared.admin;

/**
 * Constants of the application (host) services.
 */
public interface ApplicationConstants {
}
