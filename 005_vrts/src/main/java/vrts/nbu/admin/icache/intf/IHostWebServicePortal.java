/*
 * Declares two HostDBInfo lookups: all hosts as a List, or one host by node name.
 */
package vrts.nbu.admin.icache.intf;

import java.util.List;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.client.HostDBInfo;

public interface IHostWebServicePortal {
	 public List<HostDBInfo> getAllHosts() throws PortalException;
	 
	 public HostDBInfo getHost(String nodeName) throws PortalException;
}
