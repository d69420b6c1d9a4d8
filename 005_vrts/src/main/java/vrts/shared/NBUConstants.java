package vrts.shared;

/**
 * Constants shared by the CyviRa administration code: values the server commands use and return.
 */
public interface NBUConstants {
}
