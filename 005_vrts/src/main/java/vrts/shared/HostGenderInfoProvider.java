package vrts.shared;

/**
 * TODO
 */
public class HostGenderInfoProvider {
}
