/*
 * Thin pass-through that forwards every call unchanged to an IHostWebServiceAgent, returns its
 * result and lets its PortalException propagate. The constructor always creates a
 * HostWebServiceAgent for the given Subject and server, so every call reaches that single agent.
 * Because the field is protected, a subclass can swap in a different agent.
 */
package vrts.nbu.admin.icache.client;

import java.util.List;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IHostWebServiceAgent;
import vrts.nbu.admin.icache.intf.IHostWebServicePortal;

public class HostWebServicePortal implements IHostWebServicePortal {
    /**
     * Protected and non-final, so a subclass may replace the agent after construction.
     */
    protected IHostWebServiceAgent m_agent;

    public HostWebServicePortal(Subject subject, String server) {
        m_agent = new HostWebServiceAgent(subject, server);
    }

    @Override
    public List<HostDBInfo> getAllHosts() throws PortalException {

        // Returns the agent's list as is; for HostWebServiceAgent that list already excludes hosts
        // without a version.
        return m_agent.getAllHosts();
    }

    @Override
    public HostDBInfo getHost(String hostname) throws PortalException {
        // For HostWebServiceAgent this fetches the whole host list, then does a trimmed,
        // case-insensitive name match and throws PortalException when nothing matches.
        return m_agent.getHost(hostname);
    }

    @Override
    public List<HostDBInfo> getSharedHosts(String ticket) throws PortalException {
        return m_agent.getSharedHosts(ticket);
    }

    @Override
    public boolean addHostMapping(String ticketId, MappedHost requestData) throws PortalException {
        return m_agent.addHostMapping(ticketId, requestData);
    }

    @Override
    public boolean updateHostMapping(String ticketId, MappedHost requestData) throws PortalException {
        return m_agent.updateHostMapping(ticketId, requestData);
    }

    @Override
    public boolean removeMappedHost(String ticketId, MappedHost requestData) throws PortalException {
        return m_agent.removeMappedHost(ticketId, requestData);
    }

    @Override
    public List<MappedHost> getMappedHosts(String ticketId) throws PortalException {
        return m_agent.getMappedHosts(ticketId);
    }

    @Override
    public HostDBInfo getHostUsingHostName(String hostName) throws PortalException {
        return m_agent.getHostUsingHostName(hostName);
    }

    @Override
    public List<ApprovalPendingMappingInfo> getApprovalPendingList() throws PortalException {
        return m_agent.getApprovalPendingList();
    }

    @Override
    public boolean resetHost(String ticketId, String masterServer) throws PortalException {
        return m_agent.resetHost(ticketId, masterServer);
    }

    @Override
    public boolean addEditOrDeleteComment(String hostId, String comment) throws PortalException {
        return m_agent.addEditOrDeleteComment(hostId, comment);
    }

    @Override
    public boolean setAutoReissueCert(String uuid, boolean state, String reason) throws PortalException {
        return m_agent.setAutoReissueCert(uuid, state, reason);
    }
}
