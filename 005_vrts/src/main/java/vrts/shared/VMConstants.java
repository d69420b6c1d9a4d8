package vrts.shared;

/**
 * TODO
 */
public interface VMConstants {
}
