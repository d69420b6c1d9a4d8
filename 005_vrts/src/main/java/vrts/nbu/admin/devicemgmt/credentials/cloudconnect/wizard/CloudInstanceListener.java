package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Defines listeners for asynchronous replies of Add, Update and List
 * commands for parsing Cloud Instance wizard panel
 */
public interface CloudInstanceListener extends PortalExceptionListener
{
    /**
     * Called with the unparsed reply of the list command.
     */
    void cloudInstancesFetched(String aResponse);
    void addCloudInstance(String theInstanceName);
    void updateCloudInstance(String theInstanceName);
}
