package vrts.shared.admin;

/**
 * Constants of the application (host) services. The classes that implement it use none of its
 * constants yet, so it holds none.
 */
public interface ApplicationConstants {
}
