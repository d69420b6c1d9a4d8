package vrts.shared.utilities;

/**
 * TODO
 */
public class ParameterList {
}
