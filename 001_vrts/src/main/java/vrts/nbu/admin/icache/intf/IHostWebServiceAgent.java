/*
 * Declares host web calls for an agent extending AgentIntf. They cover host lookup and the hosts
 * shared under a ticket, adding, updating, removing and listing mapped hosts under a ticket, and
 * the approval-pending list. They also cover host reset, comments and the auto-reissue certificate
 * flag. Mutating calls return boolean, and every call declares PortalException.
 */
package vrts.nbu.admin.icache.intf;

import java.util.List;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.client.ApprovalPendingMappingInfo;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.MappedHost;

/**
 * Interface to invoke web service methods
 */
public interface IHostWebServiceAgent extends AgentIntf {

	public List<HostDBInfo> getAllHosts() throws PortalException;

	/**
	 * Takes a single String, named as either a host id or a ticket, and returns one HostDBInfo.
	 */
	public HostDBInfo getHost(String hostIdOrTicket) throws PortalException;

	public List<HostDBInfo> getSharedHosts(String ticket)
			throws PortalException;

	public boolean addHostMapping(String ticketId, MappedHost requestData)
			throws PortalException;

	public boolean updateHostMapping(String ticketId, MappedHost requestData)
			throws PortalException;

	public boolean removeMappedHost(String ticketId, MappedHost requestData)
			throws PortalException;

	public List<MappedHost> getMappedHosts(String ticketId)
			throws PortalException;

	public HostDBInfo getHostUsingHostName(String hostName)
			throws PortalException;

	public List<ApprovalPendingMappingInfo> getApprovalPendingList()
			throws PortalException;

	public boolean resetHost(String ticketId, String masterServer)
			throws PortalException;

	/**
	 * A single method with one comment string serves add, edit and delete, so the signature alone
	 * does not separate the three.
	 */
	public boolean addEditOrDeleteComment(String hostId, String comment)
			throws PortalException;

	public boolean setAutoReissueCert(String uuid, boolean state, String reason)
			throws PortalException;

}
