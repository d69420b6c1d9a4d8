package vrts.nbu.admin.icache.intf;

import java.util.List;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.client.HostDBInfo;

/**
 * <p>
 * This Interface declares method needed to connect with the Agent.
 * </p>
 */
public interface IHostWebServiceAgent extends AgentIntf {
    /**
     * Declares the same two methods as IHostWebServicePortal, and also extends AgentIntf.
     */
    List<HostDBInfo> getAllHosts() throws PortalException;

    HostDBInfo getHost(String nodeName) throws PortalException;
}
