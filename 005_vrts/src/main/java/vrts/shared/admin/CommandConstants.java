package vrts.shared.admin;

/**
 * Constants of the policy command parsers.
 */
public interface CommandConstants {
}
