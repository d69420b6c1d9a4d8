package vrts.shared.admin;

/**
 * Constants of the policy command parsers. The classes that implement it use none of its
 * constants yet, so it holds none.
 */
public interface CommandConstants {
}
