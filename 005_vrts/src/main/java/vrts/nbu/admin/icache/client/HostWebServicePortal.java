package vrts.nbu.admin.icache.client;

import java.util.List;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IHostWebServiceAgent;
import vrts.nbu.admin.icache.intf.IHostWebServicePortal;

/**
 * Pass-through: every call goes to the agent built for the Subject and server given at
 * construction.
 */
public class HostWebServicePortal implements IHostWebServicePortal {
    protected IHostWebServiceAgent m_agent;

    public HostWebServicePortal(Subject subject, String server) {
        m_agent = new HostWebServiceAgent(subject, server);
    }

    @Override
    public List<HostDBInfo> getAllHosts() throws PortalException {

        return m_agent.getAllHosts();
    }

    @Override
    public HostDBInfo getHost(String hostname) throws PortalException {
        return m_agent.getHost(hostname);
    }
}
