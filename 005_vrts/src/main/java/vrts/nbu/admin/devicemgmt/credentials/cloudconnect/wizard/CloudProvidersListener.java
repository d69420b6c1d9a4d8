package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Receives the result of an asynchronous fetch of the cloud providers list: the list as the
 * host returned it (cloud store XML), or a portal exception.
 */
public interface CloudProvidersListener extends PortalExceptionListener {

    /**
     * Called when the cloud providers list has been fetched.
     * @param cloudProviders the list as returned by the host
     */
    public void cloudProvidersListFetched(String cloudProviders);
}
