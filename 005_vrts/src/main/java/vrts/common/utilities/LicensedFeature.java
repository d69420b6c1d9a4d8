package vrts.common.utilities;

/**
 * An object that belongs to a licensed feature: it answers whether the given server holds the
 * licence, from what that server reports.
 */
public interface LicensedFeature {

    boolean isLicensed(String serverName);
}
