/*
 * Declares the same four KMS operations as IKMSAgent: service information, database creation,
 * service start and key creation.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;

public interface IKMSPortal {
    public String[] getKMSServiceInfo() throws PortalException;

    public void createKMSdatabase(String ipDBServerAddress, String userName, String serverPassword, String dbStorePathName)
            throws PortalException;

    public void startKMSService() throws PortalException;

    public void createKey(String keyName, String[] keyAttributes, String[] keyValues) throws PortalException;
}
