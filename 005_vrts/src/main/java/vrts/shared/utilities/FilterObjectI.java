package vrts.shared.utilities;

/**
 * TODO
 */
public interface FilterObjectI {
}
