/*
 * Host access at the portal level: getAllHosts hands its result to a listener, while getHost
 * returns its result directly.
 */
package vrts.nbu.admin.icache.client.adapter;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.client.HostDBInfo;

public interface IHostWebServiceDelegate extends Portal {

    public void getAllHosts(IHostWebServiceModelListener m_listener) throws PortalException;

    public HostDBInfo getHost(String hostName) throws PortalException;

}
