package vrts.nbu.admin.icache.kms;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IKMSAgent;
import vrts.nbu.admin.icache.intf.IKMSPortal;
import vrts.nbu.admin.icache.kms.dto.KMSKeyInfo;
import vrts.shared.utilities.SecureString;

/**
 * This is the concrete class implementing IKMSPortal for Key Management
 * Service(KMS). All calls are delegated to an IKMSAgent.
 *
 */
public class KMSPortal implements IKMSPortal {
    private Subject m_subject = null;
    private String m_server = null;
    /**
     * Protected so a subclass can supply another agent through initAgent.
     */
    protected IKMSAgent m_agent;

    public KMSPortal(javax.security.auth.Subject subject, String serverName) {
        m_server = serverName;
        m_subject = subject;
        // Runs last, after the subject and server are set. An override runs before the subclass's
        // own field initializers.
        initAgent();
    }

    /**
     * Overridable hook; m_subject and m_server are already assigned when it runs.
     */
    protected void initAgent() {
        m_agent = new KMSAgent(m_subject, m_server);
    }

    /**
     * Sets up the KMS database.
     *
     * @param   hmkPassphrase Passphrase used to create host master key.
     * @param   hostMasterKeyID ID of host master key.
     * @param   kpkPassphrase Passphrase used to create key protection key.
     * @param   keyProtectionKeyID ID of key protection key.
     *
     * @exception PortalException if the agent reports an error.
     */
    @Override
    public void createKMSdatabase(SecureString hmkPassphrase,
            java.lang.String hostMasterKeyID,
            SecureString kpkPassphrase,
            java.lang.String keyProtectionKeyID) throws PortalException {
        // Arguments go to the agent unchanged, with no checks in this class.
        m_agent.createKMSdatabase(hmkPassphrase, hostMasterKeyID, kpkPassphrase,
            keyProtectionKeyID);
    }

    /**
     * Creates keys with the given arguments.
     *
     * @param	storageServerName Storage server name where the instance is
     *          created.
     * @param 	keyNameList Names of the keys to be created.
     * @param	passphraseList Secure String buffers having the passphrases
     *          used to create the keys.
     *
     * @return	KMSKeyInfo[] - info on the created keys.
     *
     * @exception PortalException if the agent reports an error.
     */
    @Override
    public KMSKeyInfo[] createKey(java.lang.String storageServerName,
            java.lang.String keyNameList[],
            SecureString[] passphraseList) throws PortalException {
        // Key names and passphrases are passed as given; any pairing between the arrays is left to
        // the agent.
        return m_agent.createKey(storageServerName, keyNameList,
            passphraseList);
    }

    /**
     * Returns the KMS service status.
     *
     * @return	String []		list of string with service status
     *
     * @throws  PortalException          if the agent reports an error.
     */
    @Override
    public String[] getKMSServiceInfo(boolean externalKMSSupported)
            throws PortalException {
        return m_agent.getKMSServiceInfo(externalKMSSupported);
    }

    /**
     * Starts the key management service.
     *
     * @throws PortalException if the agent reports an error.
     */
    @Override
    public void startKMSService() throws PortalException {
        m_agent.startKMSService();
    }

}
