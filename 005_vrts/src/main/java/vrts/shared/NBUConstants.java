package vrts.shared;

/**
 * TODO
 */
public interface NBUConstants {
}
