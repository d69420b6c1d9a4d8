/*
 * Contract for host and host-mapping operations on a server, extending Portal. Methods that take a
 * listener return nothing and deliver their results or errors through it. The getSharedHosts
 * overloads split into a listener form and a blocking form that returns the list or throws
 * PortalException.
 */
package vrts.nbu.admin.icache.client.adapter;

import java.util.List;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.MappedHost;

public interface IHostWebServiceDelegate extends Portal {

    public void getAllHosts(final IHostWebServiceModelListener listener) throws PortalException;

    public HostDBInfo getHost(String hostname) throws PortalException;

    public void getSharedHosts(String mappedHostName, final IHostWebServiceModelListener listener);

    public List<HostDBInfo> getSharedHosts(String mappedHostName) throws PortalException;

    public boolean addHostMapping(String hostName, MappedHost mappedHostName) throws PortalException;

    public boolean updateHostMapping(String hostName, MappedHost mappedHostName) throws PortalException;

    public boolean removeMappedHost(String hostName, MappedHost mappedHostName) throws PortalException;

    public List<MappedHost> getMappedHosts(String hostName) throws PortalException;

    public HostDBInfo getHostUsingHostName(String hostName) throws PortalException;

    /**
     * In the delegate shown, results arrive as an event whose approval-pending list is set and
     * whose host list is null.
     */
    public void getApprovalPendingList(final IHostWebServiceModelListener listener);

    public boolean resetHost(String hostName, String reason) throws PortalException;

    public boolean addEditOrDeleteComment(String hostName, String comment) throws PortalException;

    public boolean setAutoReissueCert(String uuid, boolean state, String reason) throws PortalException;

}
