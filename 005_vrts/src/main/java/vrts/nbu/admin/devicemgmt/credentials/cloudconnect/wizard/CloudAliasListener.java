package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Interface for any classes that require to be notified of alias changes.
 *
 */
public interface CloudAliasListener extends PortalExceptionListener {

    /**
     * Notification that an alias was added.
     *
     * @param vendorAlias
     *            The vendor alias cached
     */
    public void addAlias(String vendorAlias);

    /**
     * Notification that an alias was updated.
     *
     * @param vendorAlias
     *            The vendor alias cached
     */
    public void updateAlias(String vendorAlias);

    /**
     * Notification that an alias was deleted.
     *
     * @param cacheAlias
     *            The alias deleted
     */
    public void deleteAlias(String cacheAlias);

}
