package vrts.shared.utilities;

/**
 * TODO
 */
public class AdjustTimeZone {
}
