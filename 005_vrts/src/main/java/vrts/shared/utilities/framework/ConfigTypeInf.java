package vrts.shared.utilities.framework;

/**
 * A configuration type shown in the consoles' trees and lists.
 */
public interface ConfigTypeInf {

    /** The full name shown for the type. */
    String getFullDisplayName();

    /** The type's numeric id. */
    int getIntID();
}
