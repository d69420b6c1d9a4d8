/*
 * Forwards each KMS operation unchanged to an IKMSAgent built for the same subject and server. The
 * agent is created once in the constructor through initAgent. initAgent is protected, so a
 * subclass can supply a different agent, and all later calls go to that agent.
 */
package vrts.nbu.admin.icache.kms;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IKMSAgent;
import vrts.nbu.admin.icache.intf.IKMSPortal;

public class KMSPortal implements IKMSPortal
{
    private Subject m_subject = null;
    private String m_server = null;
    /**
     * Set only by initAgent; every forwarding method below depends on it being non-null.
     */
    protected IKMSAgent m_agent;
    
    //Constructor
    public KMSPortal(Subject subject, String serverName)
    {
        super();
        m_server = serverName;
        m_subject = subject;
        // initAgent is called after both fields are set, because it reads them to build the agent.
        initAgent();
    }
    
    protected void initAgent()
    {
        m_agent = new KMSAgent(m_subject, m_server);
    }
    
    /**
     * Method that creates the KMS database files.
     */
    @Override
    public void createKMSdatabase(String hmkPassphrase,
			String hostMasterKeyID, String kpkPassphrase,
			String keyProtectionKeyID) throws PortalException
    {
        m_agent.createKMSdatabase(hmkPassphrase, hostMasterKeyID, kpkPassphrase, keyProtectionKeyID);
    }
    
    @Override
    public void createKey( String storageServerName, String keyNameList[], String passphraseList[] ) throws PortalException 
    {
        m_agent.createKey(storageServerName, keyNameList, passphraseList);
    }
    
    @Override
    public String[] getKMSServiceInfo() throws PortalException 
    {
        return m_agent.getKMSServiceInfo();
    }
    
    @Override
    public void startKMSService() throws PortalException
    {
        m_agent.startKMSService();
    }
}
