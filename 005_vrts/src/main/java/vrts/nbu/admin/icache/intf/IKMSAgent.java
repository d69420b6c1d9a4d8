package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;

/**
 * <code>IKMSAgent</code> represents kms communication with master servers.
 * <p>
 */
public interface IKMSAgent extends AgentIntf {

    /**
     * This function fetches the KMS service information.
     *
     * @exception PortalException - Signals that an error occurred while making a remote call.
     */
    public String[] getKMSServiceInfo() throws PortalException;

    /**
     * This function creates KMS Database.
     *
     * @param ipDBServerAddress IP Address of the server where KMS database will be created
     * @param userName Username of server where KMS database will be created
     * @param serverPassword Password of server where KMS database will be created
     * @param dbStorePathName Path where KMS database will be created
     * @exception PortalException - Signals that an error occurred while making a remote call.
     */
    public void createKMSdatabase(String ipDBServerAddress, String userName, String serverPassword, String dbStorePathName)
            throws PortalException;

    /**
     * This function starts KMS Service.
     *
     * @exception PortalException - Signals that an error occurred while making a remote call.
     */
    public void startKMSService() throws PortalException;

    /**
     *This method is used to create new key for encryption of data backup
     *
     * @param keyName defines name of the key which defines a key in KMS
     * @param keyAttributes defines array of key attributes
     * @param keyValues defines array of key values
     * @exception PortalException - Signals that an error occurred while making a remote call.
     */
    public void createKey(String keyName, String[] keyAttributes, String[] keyValues) throws PortalException;
}
